package guitools.toolkit;

/**
 * Marks the children of a TPaintBoard that TPaintBoard.getTransparentPeerAt finds by position.
 */
public interface TransparentPeer {
}
