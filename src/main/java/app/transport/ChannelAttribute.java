/*
 * Names the keys of a ChannelAssociation's attribute map.
 */
package app.transport;

/** Attributes a data channel may offer: reliability level (Integer) first, then whether it is a data channel (Boolean). */
public enum ChannelAttribute {
    DATA_CHANNEL_RELIABILITY, DATA_CHANNEL
}
