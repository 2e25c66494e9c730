package com.solbenix.baselibs.imageloader;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide's annotation processor (com.github.bumptech.glide:compiler) turns
 * it into the generated GlideApp of this package, which AppAutoInitializer uses to set Glide up.
 * Default options; no manifest modules are parsed.
 */
@GlideModule
public final class StoreGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
