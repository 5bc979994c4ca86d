package imager.imagefileio.GIF;

/**
 * The GIF encoder (single and animated), as served by com.madgag:animated-gif-lib.
 */
public class AnimatedGifEncoder extends com.madgag.gif.fmsware.AnimatedGifEncoder {
}
