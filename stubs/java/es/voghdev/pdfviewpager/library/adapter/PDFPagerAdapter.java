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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * One page of a PDF file per ViewPager page, each drawn (PdfRenderer) into an image as wide as
 * the screen. Where PdfRenderer can't run (its native part is missing, as on a JVM), each page shows
 * the text its content stream writes. A file that cannot be opened as a PDF gives no pages.
 */
public class PDFPagerAdapter extends PagerAdapter {

    private final Context context;
    private PdfRenderer renderer;
    /** Without PdfRenderer: the text of each page. */
    private final List<String> texts = new ArrayList<>();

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
        } catch (RuntimeException | LinkageError e) {
            // no PdfRenderer here: read the pages' text from the file
            renderer = null;
            try {
                texts.addAll(pageTexts(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1)));
            } catch (IOException | DataFormatException unreadable) {
                texts.clear();
            }
        }
    }

    /**
     * The text each page object writes (its content stream's Tj strings, one a line), pages in the
     * order of their objects in the file.
     */
    static List<String> pageTexts(String pdf) throws DataFormatException {
        List<String> pages = new ArrayList<>();
        Matcher page = Pattern.compile("/Type\\s*/Page(?![s\\w])").matcher(pdf);
        while (page.find()) {
            String dict = pdf.substring(page.start(), pdf.indexOf("endobj", page.start()));
            Matcher contents = Pattern.compile("/Contents\\s+(\\d+)\\s+0\\s+R").matcher(dict);
            StringBuilder text = new StringBuilder();
            if (contents.find()) {
                Matcher obj = Pattern.compile("(?<!\\d)" + contents.group(1) + "\\s+0\\s+obj(.*?)stream\\r?\\n(.*?)endstream",
                        Pattern.DOTALL).matcher(pdf);
                if (obj.find()) {
                    String stream = obj.group(1).contains("/FlateDecode") ? inflate(obj.group(2)) : obj.group(2);
                    Matcher tj = Pattern.compile("\\(((?:\\\\.|[^\\\\)])*)\\)\\s*Tj").matcher(stream);
                    while (tj.find()) {
                        if (text.length() > 0) text.append('\n');
                        text.append(tj.group(1).replaceAll("\\\\(.)", "$1"));
                    }
                }
            }
            pages.add(text.toString());
        }
        return pages;
    }

    private static String inflate(String data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data.getBytes(StandardCharsets.ISO_8859_1));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!inflater.finished() && !inflater.needsInput()) {
            out.write(buffer, 0, inflater.inflate(buffer));
        }
        inflater.end();
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    @Override
    public int getCount() {
        return renderer == null ? texts.size() : renderer.getPageCount();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (renderer == null) {
            TextView textView = new TextView(context);
            textView.setBackgroundColor(Color.WHITE);
            textView.setTextColor(Color.BLACK);
            textView.setText(texts.get(position));
            container.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return textView;
        }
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

    /**
     * Releases the renderer and the file it holds open.
     */
    public void close() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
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
