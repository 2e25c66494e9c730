// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which no reachable registry serves: only the
// members this app calls.
package es.voghdev.pdfviewpager.library.remote;

/**
 * Download of a remote file.
 */
public interface DownloadFile {

    /**
     * Told on the main thread how a download goes.
     */
    interface Listener {
        /**
         * The file at url is saved at destinationPath.
         */
        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        /**
         * progress bytes of total have arrived; total is -1 when the server does not say.
         */
        void onProgressUpdate(int progress, int total);
    }
}
