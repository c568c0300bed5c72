// Stand-in for RongCloud IMKit (io.rong.imkit), not served by Maven Central: a module that adds
// entries to the chat input.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
