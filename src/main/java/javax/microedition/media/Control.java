package javax.microedition.media;

/**
 * A control of a Player, got by name through Player.getControl.
 */
public interface Control
{
}
