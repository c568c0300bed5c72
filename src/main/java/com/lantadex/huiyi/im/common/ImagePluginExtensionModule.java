/*
 * Narrows the kit's default input-panel plugins to image plugins only.
 */
package com.lantadex.huiyi.im.common;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ImagePluginExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Starts from the parent's plugin list for this conversation type and keeps only the
        // ImagePlugin instances, in their original order. If there are none, the panel gets an
        // empty list.
        List<IPluginModule> extensionModules = super.getPluginModules(conversationType);
        List<IPluginModule> picInputs = new ArrayList<>();
        for (IPluginModule iPluginModule : extensionModules) {
            if (iPluginModule instanceof ImagePlugin) {
                picInputs.add(iPluginModule);
            }
        }
        return picInputs;
    }
}
