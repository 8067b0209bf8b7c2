/*
 * Wraps a libGDX AssetManager so that most getters load on demand: an asset that is not yet loaded
 * is queued, and the getter blocks with finishLoadingAsset before returning it. Whole textures are
 * handed out as TextureRegions held in a soft-reference cache. Spine skeleton data parsed by
 * fLoadAll is kept in a plain map keyed by file path. fClear unloads everything except the
 * loading-screen assets and empties the region cache, so regions obtained before it may refer to
 * unloaded textures.
 */
package com.ElteTec.MyLib;

import com.ElteTec.babycare.MainY;
import com.ElteTec.babycare.MusicY;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class AssetManagerY
{
	/**
	 * These paths are used directly as AssetManager keys; fIsLoadingFiles compares against LOADING
	 * and BABY.
	 */
	public static final String MENU = "gfx/menu/menu";
	public static final String START = "gfx/start/start";
	public static final String LOADING = "gfx/loading/loading";
	public static final String CHOOSE_GAME = "gfx/choose_game/choosegame";
	public static final String PANEL_CONTROL = "gfx/panel_control/panelcontrol";
	public static final String TABLET_TREE_JUMP = "gfx/tree_jump/treejump";
	public static final String TABLET_BALLOONS = "gfx/tablet_balloons/tabletballoons";
	public static final String TABLET_OSTRICH_JUMP = "gfx/tablets_ostrich_jump/ostrichjump";
	public static final String OSTRICH = "gfx/tablets_ostrich_jump/character.atlas";
	public static final String BABY = "gfx/baby/skeleton.atlas";
	public static final String BATHROOM = "gfx/bathroom/bathroom";
	public static final String KITCHEN = "gfx/kitchen/kitchen";
	public static final String BEDROOM = "gfx/bedroom/bedroom";
	public static final String GAMEROOM = "gfx/gameroom/gameroom";
	public static final String BIRD = "gfx/tree_jump/bird.atlas";
	public static final String CLOUD = "gfx/game_cloud/game_cloud";
	public static final String DREAM = "gfx/dream/atlas.atlas";
	private AssetManager mAssetManager;
	/**
	 * Keyed by texture path; entries whose region was collected are rebuilt on the next request.
	 */
	private HashMap<String, SoftReference<TextureRegion>> mHashMapSoftRefTR;
	/**
	 * Skeleton data is parsed outside the AssetManager, so fClear and fDispose leave this map
	 * untouched.
	 */
	private HashMap<String, SkeletonData> mSkeletonDatas;

	public AssetManagerY()
	{
		mSkeletonDatas = new HashMap<String, SkeletonData>();
		mHashMapSoftRefTR = new HashMap<String, SoftReference<TextureRegion>>();
		mAssetManager = new AssetManager();
	}

	public AssetManager fGetAssetManager()
	{
		return mAssetManager;
	}

	// Texture regions are cached through soft references and rebuilt when collected
	public TextureRegion fGetTextureRegion(String pathTexture)
	{
		// The first request for a path loads the texture synchronously and caches a region that
		// covers the whole texture.
		if (!mHashMapSoftRefTR.containsKey(pathTexture))
		{
			TextureRegion textureRegion = new TextureRegion(fGetTexture(pathTexture));
			mHashMapSoftRefTR.put(pathTexture, new SoftReference<TextureRegion>(textureRegion));
			return textureRegion;
		}
		SoftReference<TextureRegion> softRef = mHashMapSoftRefTR.get(pathTexture);
		TextureRegion textureRegion = softRef.get();
		// The garbage collector cleared the region, so it is rebuilt; fGetTexture reloads the
		// texture only if it is no longer loaded.
		if (textureRegion == null)
		{
			textureRegion = new TextureRegion(fGetTexture(pathTexture));
			mHashMapSoftRefTR.put(pathTexture, new SoftReference<TextureRegion>(textureRegion));
		}
		return textureRegion;
	}

	private Texture fGetTexture(String fileName)
	{
		// Queues the texture with the linear filters from fLoadTexture and blocks until only this
		// asset is ready.
		if (!mAssetManager.isLoaded(fileName))
		{
			fLoadTexture(fileName);
			mAssetManager.finishLoadingAsset(fileName);
		}
		return mAssetManager.get(fileName, Texture.class);
	}

	public TextureAtlas fGetTextureAtlas(String fileName)
	{
		if (!mAssetManager.isLoaded(fileName))
		{
			fLoadTextureAtlas(fileName);
			mAssetManager.finishLoadingAsset(fileName);
		}
		return mAssetManager.get(fileName);
	}

	public TextureRegion fGetTextureRegion(String textureAtlasPath, String textureRegionName)
	{
		return fGetTextureAtlas(textureAtlasPath).findRegion(textureRegionName);
	}

	public Music fGetMusic(String fileName)
	{
		// Unlike fGetTextureAtlas, this calls finishLoadingAsset even for an asset that is already
		// loaded, in which case it returns at once.
		if (!mAssetManager.isLoaded(fileName)) fLoadMusic(fileName);
		mAssetManager.finishLoadingAsset(fileName);
		return mAssetManager.get(fileName, Music.class);
	}

	public Sound fGetSound(String fileName)
	{
		if (!mAssetManager.isLoaded(fileName)) fLoadSound(fileName);
		mAssetManager.finishLoadingAsset(fileName);
		return mAssetManager.get(fileName, Sound.class);
	}

	/**
	 * Only queues the texture; it is loaded when the AssetManager is updated or when a getter
	 * blocks on it. Linear min and mag filters smooth scaled drawing.
	 */
	public void fLoadTexture(String fileName)
	{
		TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
		textureParameter.minFilter = Texture.TextureFilter.Linear;
		textureParameter.magFilter = Texture.TextureFilter.Linear;
		mAssetManager.load(fileName, Texture.class, textureParameter);
	}

	public void fLoadTextureAtlas(String fileName)
	{
		mAssetManager.load(fileName, TextureAtlas.class);
	}

	public void fLoadMusic(String fileName)
	{
		mAssetManager.load(fileName, Music.class);
	}

	public void fLoadSound(String fileName)
	{
		mAssetManager.load(fileName, Sound.class);
	}

	/**
	 * Queues a SkeletonData asset. fLoadAll parses skeletons directly instead and does not use
	 * this method.
	 */
	public void fLoadSkeletonData(String fileName)
	{
		mAssetManager.load(fileName, SkeletonData.class);
	}

	/**
	 * Releases every loaded asset. The cached regions and skeleton data stay in their maps and
	 * refer to disposed textures afterwards.
	 */
	public void fDispose()
	{
		mAssetManager.dispose();
	}

	/**
	 * Blocks until the baby, loading and menu atlases are loaded, then parses the six skeleton
	 * files. BABY is loaded first because each skeleton resolves its attachments from that atlas.
	 */
	public void fLoadAll()
	{
		fGetTextureAtlas(BABY);
		fGetTextureAtlas(LOADING);
		fGetTextureAtlas(MENU);

		// The bathroom skeleton is read at 0.8 of the global scale; the rest are read at the full
		// global scale.
		mSkeletonDatas.put("gfx/baby/bathroom.json", fLoadSkeletonData("gfx/baby/bathroom.json", 0.8f));
		mSkeletonDatas.put("gfx/baby/bedroom.json", fLoadSkeletonData("gfx/baby/bedroom.json", 1f));
		mSkeletonDatas.put("gfx/baby/game_room.json", fLoadSkeletonData("gfx/baby/game_room.json", 1f));
		mSkeletonDatas.put("gfx/baby/kitchen.json", fLoadSkeletonData("gfx/baby/kitchen.json", 1f));
		mSkeletonDatas.put("gfx/baby/start.json", fLoadSkeletonData("gfx/baby/start.json", 1f));
		mSkeletonDatas.put("gfx/baby/loading.json", fLoadSkeletonData("gfx/baby/loading.json", 1f));
	}

	public SkeletonData fGetSkeletonData(String name)
	{
		return mSkeletonDatas.get(name);
	}

	/**
	 * The JSON is read synchronously and the result is not tracked by the AssetManager. The final
	 * scale is SizeY.indexScale times pScale; for example, 1.5 × 0.8 gives 1.2.
	 */
	private SkeletonData fLoadSkeletonData(String fileName, float pScale)
	{
		TextureAtlas textureAtlasSkeleton = MainY.fGetAssetManagerY().fGetTextureAtlas(BABY);
		SkeletonJson json = new SkeletonJson(textureAtlasSkeleton);
		json.setScale(SizeY.indexScale * pScale);
		return json.readSkeletonData(Gdx.files.internal(fileName));
	}

	// Unloads every asset except those needed by the loading screen
	public void fClear()
	{
		// Cached regions may lie on textures unloaded below, so they are built again on next use.
		mHashMapSoftRefTR.clear();
		Array<String> assetList = mAssetManager.getAssetNames();
		for (int i = 0; i < assetList.size; i++)
		{
			String fileName = assetList.get(i);
			// Only names accepted by fIsLoadingFiles are kept; the isLoaded check guards each
			// unload.
			if (!fIsLoadingFiles(fileName))
				if (mAssetManager.isLoaded(fileName)) mAssetManager.unload(fileName);
		}
	}

	/**
	 * Case-insensitive match against the loading atlas, the two background music tracks, the
	 * skeleton atlas and the two listed PNG files, so these stay available while other assets are
	 * reloaded.
	 */
	private boolean fIsLoadingFiles(String name)
	{
		return name.equalsIgnoreCase(LOADING)
				|| name.equalsIgnoreCase("gfx/loading/loading1.png")
				|| name.equalsIgnoreCase(MusicY.BACK_MAIN)
				|| name.equalsIgnoreCase(MusicY.BACK_GAME)
				|| name.equalsIgnoreCase("gfx/baby/skeleton.png")
				|| name.equalsIgnoreCase(BABY);
	}
}
