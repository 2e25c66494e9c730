/*
 * Downloads a PDF from the "url" extra and shows it page by page, with the "title" extra as the
 * header. initData starts the download with this activity as listener and shows loading. onSuccess
 * builds the page adapter and only then adds the pager to flContent, while onFailure shows the
 * error state.
 */
package com.solbenix.store.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.solbenix.baselibs.base.XActivity;
import com.solbenix.baselibs.widget.HeaderBarView;
import com.solbenix.baselibs.widget.MultipleStatusView;
import com.solbenix.store.R;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;

public class PdfActivity extends XActivity implements DownloadFile.Listener {
    @BindView(R.id.hbv_title)
    HeaderBarView hbvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private RemotePDFViewPager remotePDFViewPager;
    private PDFPagerAdapter adapter;

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");

        hbvTitle.setTitle(title);
        remotePDFViewPager = new RemotePDFViewPager(context, url, this);
        showLoading();
    }

    @Override
    public MultipleStatusView findMultipleStatusView() {
        return findViewById(R.id.multiple_status_view);
    }

    @Override
    public void onSuccess(String url, String destinationPath) {
        // The adapter is given the file name that FileUtil extracts from the url; destinationPath
        // is not used.
        adapter = new PDFPagerAdapter.Builder(this)
                .setPdfPath(FileUtil.extractFileNameFromURL(url))
                .create();

        remotePDFViewPager.setAdapter(adapter);
        flContent.addView(remotePDFViewPager);
        showContent();
    }

    @Override
    public void onFailure(Exception e) {
        showError();
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    @Override
    protected void onDestroy() {
        // adapter exists only after a successful download, so this check covers downloads that
        // failed or never finished.
        if (adapter != null) {
            adapter.close();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }
}
