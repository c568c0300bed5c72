package com.lantadex.huiyi.im.common;

import com.lantadex.huiyi.common.EventModels;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.CommandMessage;

/**
 * Turns the command (pass-through) messages the server sends into the chat into
 * EventModels.ConsultStatus events: the command's name is the key (e.g. "overInterrogation"), its
 * data the value (the doctor it concerns).
 */
public final class CommandMessageRegistrar {

    private CommandMessageRegistrar() {
    }

    public static void registerReceiveListener() {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                if (message.getContent() instanceof CommandMessage) {
                    CommandMessage command = (CommandMessage) message.getContent();
                    EventBus.getDefault().post(new EventModels.ConsultStatus(command.getName(), command.getData()));
                    return true;
                }
                return false;
            }
        });
    }
}
