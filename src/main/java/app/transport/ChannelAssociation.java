/*
 * Maps each ChannelAttribute a channel offers to its value, typed as the enum describes.
 */
package app.transport;

import java.util.HashMap;

/** What a channel offers for data connections. */
public class ChannelAssociation {
    public final HashMap<ChannelAttribute, Object> attributes = new HashMap<>();
}
