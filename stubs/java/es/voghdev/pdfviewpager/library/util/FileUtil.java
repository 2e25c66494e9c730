// Stand-in for PdfViewPager (es.voghdev.pdfviewpager), which no reachable registry serves: only the
// members this app calls.
package es.voghdev.pdfviewpager.library.util;

public class FileUtil {

    /**
     * The last path segment of url, without query or fragment: "https://a.example/doc/x.pdf?v=2"
     * gives "x.pdf". A downloaded file is saved under this name in the cache dir.
     */
    public static String extractFileNameFromURL(String url) {
        String path = url;
        int end = path.indexOf('?');
        if (end >= 0) path = path.substring(0, end);
        end = path.indexOf('#');
        if (end >= 0) path = path.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
