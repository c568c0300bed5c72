// Stand-in for RongCloud IMKit (io.rong.imkit), not served by Maven Central: the "+" panel's
// picture entry.
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
