/*
 * Rewrites each input jar into its paired output jar with the Jetifier processor and its default
 * mapping config, reading the command-line arguments as input/output pairs.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** java -cp <jetifier-processor classpath> Jetify.java in1.jar out1.jar [in2.jar out2.jar ...] */
public class Jetify {
    public static void main(String[] a) {
        // config, reversedMode, rewritingSupportLib, useFallbackIfTypeIsMissing, allowAmbiguousPackages, stripSignatures, dataBindingVersion
        Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        Set<FileMapping> s = new HashSet<>();
        // Arguments are taken two at a time, so with an odd count the last one has no partner and
        // is skipped; three arguments give one mapping.
        for (int i = 0; i + 1 < a.length; i += 2) s.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
        p.transform2(s, true, false);
    }
}
