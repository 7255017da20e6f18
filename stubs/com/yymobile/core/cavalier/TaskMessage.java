// Stand-in for the host app's task (cavalier) message of the public chat.
package com.yymobile.core.cavalier;

public class TaskMessage extends com.yymobile.core.channel.ChannelMessage {
}
