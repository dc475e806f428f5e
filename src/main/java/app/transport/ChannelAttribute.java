package app.transport;

public enum ChannelAttribute {
}
