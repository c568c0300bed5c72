// Stand-in for RongCloud IMKit (io.rong.imkit), not served by Maven Central: an entry of the chat
// input's "+" panel.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
