/*
 * Registers the app's Glide module through the GlideModule annotation.
 */
package com.renvodor.view.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 应用的 Glide 模块（不读取清单中的旧式模块）
 */
@GlideModule
public final class AppGlideModuleImpl extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false makes Glide skip scanning the manifest for modules declared there.
        return false;
    }
}
