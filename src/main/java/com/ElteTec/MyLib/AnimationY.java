/*
 * Keyframe animation for one GameActorY. Key frames for position, rotation, scale and texture
 * region are stored per channel in time-ordered lists. Each fAnimationGo call samples every
 * non-empty channel at the elapsed time and writes the result to the owner. Numeric channels are
 * interpolated linearly, while the texture channel steps from one frame to the next. Position
 * values are offsets from a holder actor that fPrepareAnimation fills with a snapshot of the
 * owner, so it must run after the owner is placed and before the first step; rotation and scale
 * values are absolute.
 */
package com.ElteTec.MyLib;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class AnimationY
{
	/**
	 * Position key frames move the owner's bottom-left corner relative to the holder's bottom-left
	 * corner.
	 */
	public static final int ANCHOR_LEFT_BOTTOM = 0;
	/**
	 * Position key frames move the owner's centre relative to the holder's centre; any anchor
	 * value other than this one uses the bottom-left corner.
	 */
	public static final int ANCHOR_CENTER = 1;
	/**
	 * mCurrentTime is raw elapsed time. It is multiplied by mSpeed before sampling and before the
	 * comparison with mDuration, so a speed of 2 ends a 1-second animation after 0.5 seconds of
	 * delta.
	 */
	private float mDuration, mSpeed, mCurrentTime;
	private int mAnchor;
	/**
	 * The holder is a private snapshot of the owner's placement and is the base that position
	 * offsets are added to.
	 */
	private GameActorY mActorOwnerY, mActorHolderY;
	/**
	 * Each list must be filled in ascending time order, because sampling scans for the first key
	 * frame later than the current time.
	 */
	public ArrayList<C_Animation_Item<Float>> mListPosX = new ArrayList<C_Animation_Item<Float>>();
	public ArrayList<C_Animation_Item<Float>> mListPosY = new ArrayList<C_Animation_Item<Float>>();
	public ArrayList<C_Animation_Item<Float>> mListRotation = new ArrayList<C_Animation_Item<Float>>();
	public ArrayList<C_Animation_Item<Float>> mListScaleX = new ArrayList<C_Animation_Item<Float>>();
	public ArrayList<C_Animation_Item<Float>> mListScaleY = new ArrayList<C_Animation_Item<Float>>();
	public ArrayList<C_Animation_Item<TextureRegion>> mListTextRegions = new ArrayList<C_Animation_Item<TextureRegion>>();

	/**
	 * One key frame: a time and a value, built by chaining the constructor with fSetValue.
	 */
	public static class C_Animation_Item<T>
	{
		private T mValue;
		private float mTimer;

		public C_Animation_Item(float pTimer)
		{
			mTimer = pTimer;
		}

		public C_Animation_Item<T> fSetValue(T tValue)
		{
			mValue = tValue;
			return this;
		}

		public float fGetTimer()
		{
			return mTimer;
		}

		public T fGetValue()
		{
			return mValue;
		}
	}

	public AnimationY(GameActorY actorOwnerY, float pDuration, float pSpeed, int pAnchor)
	{
		mActorOwnerY = actorOwnerY;
		mActorHolderY = new GameActorY();
		// Rotation and scale pivot on the middle. The origin is computed from the owner's size at
		// this moment.
		mActorOwnerY.setOrigin(Align.center);
		mDuration = pDuration;
		mSpeed = pSpeed;
		mAnchor = pAnchor;
	}

	// Linear interpolation between the key frames surrounding the given time
	private float fGetX(ArrayList<C_Animation_Item<Float>> pListItem, float time)
	{
		// Finds the first key later than time and blends it with the key before it. For keys (0,
		// 0) and (1, 10) at time 0.25, v is 0.25 and the result is 2.5. A time earlier than the
		// first key gives v below zero and extrapolates along the first segment.
		for (int i = 1; i < pListItem.size(); i++)
		{
			if (pListItem.get(i).fGetTimer() > time)
			{
				float v = (time - pListItem.get(i - 1).fGetTimer()) / (pListItem.get(i).fGetTimer() - pListItem.get(i - 1).fGetTimer());
				return (pListItem.get(i).fGetValue() - pListItem.get(i - 1).fGetValue()) * v + pListItem.get(i - 1).fGetValue();
			}
		}
		// At or past the last key time, the last value is held. The list must not be empty;
		// fAnimationGo checks the size before calling.
		return pListItem.get(pListItem.size() - 1).fGetValue();
	}

	/**
	 * Same interpolation as fGetX, used for the Y position and scale Y channels.
	 */
	private float fGetY(ArrayList<C_Animation_Item<Float>> pListItem, float time)
	{
		for (int i = 1; i < pListItem.size(); i++)
		{
			if (pListItem.get(i).fGetTimer() > time)
			{
				float v = (time - pListItem.get(i - 1).fGetTimer()) / (pListItem.get(i).fGetTimer() - pListItem.get(i - 1).fGetTimer());
				return (pListItem.get(i).fGetValue() - pListItem.get(i - 1).fGetValue()) * v + pListItem.get(i - 1).fGetValue();
			}
		}
		return pListItem.get(pListItem.size() - 1).fGetValue();
	}

	/**
	 * Same interpolation again, used for rotation.
	 */
	private float fGetValue(ArrayList<C_Animation_Item<Float>> pListItem, float time)
	{
		for (int i = 1; i < pListItem.size(); i++)
		{
			if (pListItem.get(i).fGetTimer() > time)
			{
				float v = (time - pListItem.get(i - 1).fGetTimer()) / (pListItem.get(i).fGetTimer() - pListItem.get(i - 1).fGetTimer());
				return (pListItem.get(i).fGetValue() - pListItem.get(i - 1).fGetValue()) * v + pListItem.get(i - 1).fGetValue();
			}
		}
		return pListItem.get(pListItem.size() - 1).fGetValue();
	}

	/**
	 * Textures are not blended. The result is the value of the last key whose time is at or below
	 * the given time, or the first key's value before the second key is reached.
	 */
	private TextureRegion fGetTextureRegion(ArrayList<C_Animation_Item<TextureRegion>> pListItem, float time)
	{
		for (int i = 1; i < pListItem.size(); i++)
		{
			if (time < pListItem.get(i).fGetTimer()) return pListItem.get(i - 1).fGetValue();
		}
		return pListItem.get(pListItem.size() - 1).fGetValue();
	}

	public AnimationY fAddX(float time, float x)
	{
		mListPosX.add(new C_Animation_Item<Float>(time).fSetValue(x));
		return this;
	}

	public AnimationY fAddY(float time, float y)
	{
		mListPosY.add(new C_Animation_Item<Float>(time).fSetValue(y));
		return this;
	}

	public AnimationY fAddPosition(float time, float x, float y)
	{
		mListPosX.add(new C_Animation_Item<Float>(time).fSetValue(x));
		mListPosY.add(new C_Animation_Item<Float>(time).fSetValue(y));
		return this;
	}

	public AnimationY fAddRotation(float time, float rotation)
	{
		mListRotation.add(new C_Animation_Item<Float>(time).fSetValue(rotation));
		return this;
	}

	public AnimationY fAddCurrentRotation(float time)
	{
		fAddRotation(time, mActorOwnerY.getRotation());
		return this;
	}

	public AnimationY fAddScale(float time, float scaleX, float scaleY)
	{
		mListScaleX.add(new C_Animation_Item<Float>(time).fSetValue(scaleX));
		mListScaleY.add(new C_Animation_Item<Float>(time).fSetValue(scaleY));
		return this;
	}

	public AnimationY fAddCurrentScale(float time)
	{
		fAddScale(time, mActorOwnerY.getScaleX(), mActorOwnerY.getScaleY());
		return this;
	}

	public AnimationY fAddTextureRegion(float time, TextureRegion textureRegion)
	{
		mListTextRegions.add(new C_Animation_Item<TextureRegion>(time).fSetValue(textureRegion));
		return this;
	}

	/**
	 * Adds one frame for each atlas region named "0" to size - 1, spread evenly over mDuration; a
	 * duration of 1 and a size of 4 put frames at 0, 0.25, 0.5 and 0.75. Frames are appended, so
	 * they must come after any earlier texture keys in time.
	 */
	public void fAddTextureAtlas(TextureAtlas textureAtlas, int size)
	{
		for (int i = 0; i < size; i++)
		{
			TextureAtlas.AtlasRegion atlasRegion = textureAtlas.findRegion(String.valueOf(i));
			float time = mDuration / size * i;
			mListTextRegions.add(new C_Animation_Item<TextureRegion>(time).fSetValue(atlasRegion));
		}
	}

	public boolean fAnimationGo(float delta)
	{
		// Delta accumulates before scaling, so changing mSpeed during a run rescales the whole
		// elapsed time, not only later steps.
		mCurrentTime += delta;
		float curTime = mCurrentTime * mSpeed;

		if (mListScaleX.size() > 0) mActorOwnerY.setScaleX(fGetX(mListScaleX, curTime));
		if (mListScaleY.size() > 0) mActorOwnerY.setScaleY(fGetY(mListScaleY, curTime));
		if (mListRotation.size() > 0) mActorOwnerY.setRotation(fGetValue(mListRotation, curTime));

		if (mListPosX.size() > 0)
		{
			// The offset is added to the holder's snapshot. A holder centre of 100 and a key value
			// of 20 place the owner's centre at 120.
			if (mAnchor == ANCHOR_CENTER) mActorOwnerY.fSetCenterX(mActorHolderY.fGetCenterX() + fGetX(mListPosX, curTime));
			else mActorOwnerY.setX(mActorHolderY.getX() + fGetX(mListPosX, curTime));
		}

		if (mListPosY.size() > 0)
		{
			if (mAnchor == ANCHOR_CENTER) mActorOwnerY.fSetCenterY(mActorHolderY.fGetCenterY() + fGetY(mListPosY, curTime));
			else mActorOwnerY.setY(mActorHolderY.getY() + fGetY(mListPosY, curTime));
		}

		if (mListTextRegions.size() > 0)
		{
			TextureRegion textureRegion = fGetTextureRegion(mListTextRegions, curTime);
			// The region is swapped only on change, because fSetTextureRegion resizes the owner
			// from the new region and recentres it.
			if (mActorOwnerY.fGetTextureRegion() != textureRegion) mActorOwnerY.fSetTextureRegion(textureRegion);
		}

		// The last key values keep being applied after this turns false, so callers can keep
		// stepping without a jump.
		return curTime < mDuration;
	}

	public void fAnimationGoLoop(float delta)
	{
		// The time is reset to zero rather than wrapped, so any overshoot past the duration is
		// dropped and the next step starts from the new delta.
		if (!fAnimationGo(delta))
		{
			fSetAnimationTimeOn(0);
		}
	}

	/**
	 * Sets the raw time, before mSpeed is applied.
	 */
	public void fSetAnimationTimeOn(float pTime)
	{
		mCurrentTime = pTime;
	}

	/**
	 * Must be called after the owner has its final size and position. Calling it again rebases
	 * later position offsets on the owner's current place.
	 */
	public void fPrepareAnimation()
	{
		mActorHolderY.setSize(mActorOwnerY.getWidth(), mActorOwnerY.getHeight());
		mActorHolderY.setX(mActorOwnerY.getX());
		mActorHolderY.setY(mActorOwnerY.getY());
		mActorHolderY.fSetCenterX(mActorOwnerY.fGetCenterX());
		mActorHolderY.fSetCenterY(mActorOwnerY.fGetCenterY());
		mActorHolderY.setRotation(mActorOwnerY.getRotation());
		mActorHolderY.setScaleX(mActorOwnerY.getScaleX());
		mActorHolderY.setScaleY(mActorOwnerY.getScaleY());
	}
}
