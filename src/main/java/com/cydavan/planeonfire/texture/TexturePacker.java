package com.cydavan.planeonfire.texture;

import android.content.Context;

import com.cydavan.planeonfire.utility.Constants;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/**
 * Packs regions left to right in rows into 1024x1024 atlases, with a 1 pixel gap before each
 * region and between rows. A region 1024 or more on either side gets an atlas of its own.
 */
public abstract class TexturePacker<TTextureRegion> {
	// ===========================================================
	// Fields
	// ===========================================================
	private final List<Texture> mTextures = new ArrayList<Texture>();
	private final Engine mEngine;
	protected Context mContext;
	protected Texture mCurrentTexture;
	protected int mCurrentX;
	protected int mCurrentY;
	protected int mCurrentRowHeight;
	
	// ===========================================================
	// Constructors
	// ===========================================================

	public TexturePacker(Engine engine, Context context) {
		mEngine = engine;
		mContext = context;
		createNewTexture();
	}

	// ===========================================================
	// Methods
	// ===========================================================
	/**
	 * Whether a given width can be appended to the current X position of the
	 * current texture without running out of space.
	 * 
	 * @param width
	 *            WIDTH of texture region of resource
	 * @return true if width can fit, otherwise false
	 */
	private boolean fitInTextureWidth(final int width) {
		// The 1 is the gap before the region. X=962 with width 61 gives 1024, which still fits.
		return mCurrentX + Constants.GAP + width <= Constants.TEXTURE_WIDTH;
	}

	/**
	 * Whether a resource of given height can be appended given the current Y
	 * position and height of the current row.
	 * 
	 * @param height
	 *            HEIGHT of texture region of resource
	 * @param newRow
	 *            whether the resource will start a new row
	 * @return true if height can fit, otherwise false
	 */
	private boolean fitInTextureHeight(final int height, final boolean newRow) {
		// A new row starts below the tallest region of the current row plus a 1 pixel gap; in the
		// current row only the region's own height counts.
		return newRow && mCurrentY + mCurrentRowHeight + Constants.GAP + height <= Constants.TEXTURE_HEIGHT ? true
				: !newRow && mCurrentY + height <= Constants.TEXTURE_HEIGHT ? true : false;
	}

	/**
	 * Create a new texture in the available space.
	 */
	private void createNewTexture() {
		mCurrentTexture = new BitmapTextureAtlas(mEngine.getTextureManager(),
				Constants.TEXTURE_WIDTH, Constants.TEXTURE_HEIGHT, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mTextures.add(mCurrentTexture);
		mCurrentX = 0;
		mCurrentY = 0;
		mCurrentRowHeight = 0;
	}

	/**
	 * Insert the asset in the NEXT texture, leaving space for dividers.
	 * 
	 * @param name
	 *            asset name
	 * @param width
	 *            width of region
	 * @param height
	 *            height of region
	 * @return TextureRegion holding the packed texture
	 */
	private TTextureRegion packInNew(final String name, final int width, final int height) {
		createNewTexture();
		// Column 0 is the gap, so the region starts at X=1, Y=0.
		mCurrentX++;
		final TTextureRegion tr = createTextureRegion(name);
		mCurrentX += width;
		mCurrentRowHeight = height;
		return tr;
	}

	/**
	 * Create a BitmapTextureAtlas for a single region.
	 * 
	 * @param name
	 *            asset name
	 * @param width
	 *            width of region
	 * @param height
	 *            height of region
	 * @return TextureRegion holding the resource
	 */
	private TTextureRegion packAsSingle(final String name, final int width, final int height) {
		// Sides are rounded up to powers of two, so 1024x576 becomes 1024x1024. The shared cursor
		// is left as it was.
		final Texture texture = new BitmapTextureAtlas(mEngine.getTextureManager(),
				nearestPower2(width), nearestPower2(height));
		mTextures.add(texture);
		return createTextureRegionIndiv(texture, name);
	}

	/**
	 * Returns the nearest power of two value of a number.
	 * 
	 * @param num
	 *            value to use
	 * @return the next power of 2 value of num
	 */
	private int nearestPower2(final int num) {
		int ret = 1;
		// A num of 1 or less gives 1; a num above 2^30 overflows ret to 0 and the loop never ends.
		while (ret < num) {
			ret *= 2;
		}
		return ret;
	}

	/**
	 * Pack the given resource name, or a new texture, if resource sizes too
	 * large.
	 * 
	 * @param resourceName
	 *            name of the resource
	 * @param resource_width
	 *            width of the resource
	 * @param resource_height
	 *            height of the resource
	 * @return TextureRegion of the resource packed in a texture
	 */
	public TTextureRegion pack(final String resourceName, final int resource_width,
			final int resource_height) {
		if (resource_width < Constants.MAX_TEXTURE_WIDTH && resource_height < Constants.MAX_TEXTURE_HEIGHT) {
			TTextureRegion texReg = null;
			if (mCurrentTexture != null) {
				if (fitInTextureWidth(resource_width)) {
					if (fitInTextureHeight(resource_height, false)) {
						// The cursor must be in place before createTextureRegion, which reads it.
						mCurrentX++;
						texReg = createTextureRegion(resourceName);
						mCurrentX += resource_width;
						if (mCurrentRowHeight < resource_height)
							mCurrentRowHeight = resource_height;
					} else {
						// The width fits but the height does not, and a new row would sit lower
						// still, so a new atlas starts.
						texReg = packInNew(resourceName, resource_width, resource_height);
					}
				} else {
					if (fitInTextureHeight(resource_height, true)) {
						mCurrentX = Constants.GAP;
						mCurrentY += mCurrentRowHeight + Constants.GAP;
						mCurrentRowHeight = 0;
						texReg = createTextureRegion(resourceName);
						mCurrentX += resource_width;
						if (mCurrentRowHeight < resource_height)
							mCurrentRowHeight = resource_height;
					} else {
						texReg = packInNew(resourceName, resource_width, resource_height);
					}
				}
			}
			return texReg;
		} else {
			return packAsSingle(resourceName, resource_width, resource_height);
		}
	}

	public List<Texture> getTextures() {
		return mTextures;
	}
	
	protected abstract TTextureRegion createTextureRegion(String name);

	protected abstract TTextureRegion createTextureRegionIndiv(Texture texture, String name);

}
