package com.bumptech.glide;

import android.content.Context;

import java.util.Collections;
import java.util.Set;

import net.landavo.utils.glide.GlideCustomModule;

/**
 * The class that Glide's annotation processor generates for the app's @GlideModule,
 * GlideCustomModule: Glide looks it up by this name, takes its options and has every
 * RequestManager built as the app's GlideRequests.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideCustomModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new GlideCustomModule();
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    GeneratedRequestManagerFactory getRequestManagerFactory() {
        return new GeneratedRequestManagerFactory();
    }
}
