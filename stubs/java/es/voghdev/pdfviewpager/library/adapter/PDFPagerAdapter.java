// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which no reachable registry serves: only the
// members this app calls.
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

/**
 * One page of a PDF file per ViewPager page, each drawn (PdfRenderer) into an image as wide as
 * the screen. A file that cannot be opened as a PDF gives no pages.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private PdfRenderer renderer;

    private PDFPagerAdapter(Context context, String pdfPath) {
        this.context = context;
        // a bare name is a file in the cache dir, where RemotePDFViewPager saves downloads
        File file = new File(pdfPath);
        if (!file.isAbsolute()) file = new File(context.getCacheDir(), pdfPath);
        try {
            renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException | SecurityException e) {
            // missing, not a PDF, or password protected
            renderer = null;
        }
    }

    @Override
    public int getCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.WHITE);
        PdfRenderer.Page page = renderer.openPage(position);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = Math.max(1, Math.round((float) width * page.getHeight() / Math.max(1, page.getWidth())));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        imageView.setImageBitmap(bitmap);
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public static class Builder {
        private final Context context;
        private String pdfPath = "";

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The file to show: an absolute path, or a file name in the cache dir.
         */
        public Builder setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(context, pdfPath);
        }
    }
}
