/*
 * Runs the app as one interactive JUnit test under Robolectric. It starts the local store API
 * replacement and launches the app. It then reads one command per line from standard input, hands
 * each to Host and prints the screen after it. An exception from a command is printed and the
 * session goes on. The session ends on quit, at end of input, or once Host reports no top
 * activity. Native graphics mode lets shot draw real pixels.
 */
package com.solbenix.store;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The device for the start command. After each step it prints the screen; it reads one command a line:
 * tap ID|TEXT, type ID TEXT, allow, deny, back, restart, start CLASS [--es|--ez|--ei KEY VALUE]..., photo FILE,
 * file FILE, swipe ID up|down, page JSON, wait SECONDS, shot [FILE.png], screen, quit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Test
    public void run() throws Exception {
        System.out.println("store API replacement: " + Host.startServer().url());
        Host.launch();
        System.out.print(Host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.print("> ");
        // The prompt sits in the loop's update part, so it is printed after every line, also after
        // the help text's continue.
        for (String line; (line = in.readLine()) != null; System.out.print("> ")) {
            // The split keeps at most three words, so w[2] holds the rest of the line with its
            // spaces: "type et_name Ann Lee" types "Ann Lee". An empty line gives w[0] = "", which
            // the "" case handles.
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap":
                        // tap is three letters, so substring(4) also drops one separator; the
                        // rest, spaces included, is the id or visible text.
                        Host.tap(line.trim().substring(4).trim());
                        break;
                    case "type":
                        Host.type(w[1], w.length > 2 ? w[2] : "");
                        break;
                    case "allow":
                    case "deny":
                        Host.answerPermissions(w[0].equals("allow"));
                        break;
                    case "restart":
                        Host.relaunch();
                        break;
                    case "start":
                        // The line is split again without a limit so that extras sees every token.
                        Host.startActivity(w[1], extras(line.trim().split("\\s+")));
                        break;
                    case "photo":
                    case "file":
                        // Cutting five characters removes photo, or file and one following
                        // character; trim drops any remaining whitespace.
                        Host.photo(new File(line.trim().substring(5).trim()));
                        break;
                    case "swipe":
                        Host.swipe(w[1], w.length > 2 && w[2].equals("down"));
                        break;
                    case "page":
                        Host.page(line.trim().substring(4).trim());
                        break;
                    case "back":
                        Host.back();
                        break;
                    case "wait":
                        // Seconds become milliseconds: wait 1.5 runs 1500 ms, and the cast drops
                        // fractions of a millisecond.
                        Host.run((long) (Double.parseDouble(w[1]) * 1000));
                        break;
                    case "shot":
                        shot(w.length > 1 ? w[1] : "target/screenshot.png");
                        break;
                    case "screen":
                    case "":
                        Host.settle();
                        break;
                    case "quit":
                        return;
                    default:
                        System.out.println("commands: tap ID|TEXT, type ID TEXT, allow, deny, back, restart, start CLASS [--es|--ez|--ei KEY VALUE]..., photo FILE, file FILE, swipe ID up|down, page JSON, wait SECONDS, shot [FILE], screen, quit");
                        continue;
                }
            } catch (Exception e) {
                // This also covers parse errors and missing words, such as type with no id, which
                // throws ArrayIndexOutOfBoundsException at w[1].
                System.out.println("! " + e);
            }
            System.out.print(Host.screen());
            if (Host.top() == null) return;
        }
    }

    /** The extras of a start line: --es KEY TEXT, --ez KEY true|false, --ei KEY N, as `am start` takes them. */
    private static Bundle extras(String[] w) {
        Bundle b = new Bundle();
        // Tokens are read in triples from index 2, past start and CLASS: "start X --es name Bob
        // --ei n 3" takes i = 2, then i = 5. A value can't hold spaces, and an incomplete last
        // triple throws ArrayIndexOutOfBoundsException.
        for (int i = 2; i < w.length; i += 3) {
            if (w[i].equals("--es")) b.putString(w[i + 1], w[i + 2]);
            else if (w[i].equals("--ez")) b.putBoolean(w[i + 1], Boolean.parseBoolean(w[i + 2]));
            else if (w[i].equals("--ei")) b.putInt(w[i + 1], Integer.parseInt(w[i + 2]));
            else throw new IllegalArgumentException("not an extra: " + w[i]);
        }
        return b;
    }

    /**
     * Draws the top activity's decor view into a bitmap of its laid-out size and writes it as PNG,
     * for which the quality argument has no effect.
     */
    private static void shot(String file) throws Exception {
        View decor = Host.top().getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
