/*
 * A scene2d actor that draws one TextureRegion, sized through SizeY from the region's pixel size,
 * and adds centre-based positioning and global coordinates. Each fMove, fScale and fRotate method
 * advances one step by the given amount and snaps onto the target when that step would reach or
 * pass it; it then returns true, so callers repeat it each frame until it does. The speed fields
 * set by fSetSpeedXY and fChangeSpeedXYTo are stored for subclasses; this class does not move by
 * them itself.
 */
package com.ElteTec.MyLib;

import com.ElteTec.babycare.MainY;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class GameActorY extends Actor
{
	protected float mSpeedX, mSpeedY;
	protected TextureRegion mTextureRegion;

	/**
	 * The region is set first because centring needs the width and height it produces.
	 */
	public GameActorY(float x, float y, String textureName)
	{
		fCreateTextureRegion(textureName);
		this.fSetCenterX(x);
		this.fSetCenterY(y);
	}

	public GameActorY(float x, float y, String textureAtlasPath, String textureRegionName)
	{
		fCreateTextureRegion(textureAtlasPath, textureRegionName);
		this.fSetCenterX(x);
		this.fSetCenterY(y);
	}

	public GameActorY(float x, float y, TextureRegion textureRegion)
	{
		fCreateTextureRegion(textureRegion);
		this.fSetCenterX(x);
		this.fSetCenterY(y);
	}

	public GameActorY()
	{
		// A region with no texture, so no texture is made that nothing would dispose. Width and
		// height stay zero: such an actor holds a place (as AnimationY's holder does) and is not
		// drawn.
		mTextureRegion = new TextureRegion();
	}

	@Override
	public void act(float delta)
	{
		super.act(delta);
	}

	// Sums the positions of this actor and its ancestors, excluding the root
	public float fGetGlobalX()
	{
		float x = 0;
		Actor a = this;
		// Stops at the actor with no parent, so the root's own position is left out. An actor at x
		// 5 inside a group at x 10 on the stage root gives 15. The scale and rotation of ancestors
		// are ignored.
		while (a.getParent() != null)
		{
			x += a.getX();
			a = a.getParent();
		}
		return x;
	}

	public float fGetGlobalY()
	{
		float y = 0;
		Actor a = this;
		while (a.getParent() != null)
		{
			y += a.getY();
			a = a.getParent();
		}
		return y;
	}

	/**
	 * Uses the unscaled width and height.
	 */
	public float fGetCenterX()
	{
		return this.getX() + getWidth() / 2;
	}

	public float fGetCenterY()
	{
		return this.getY() + getHeight() / 2;
	}

	public float fGetGlobalCenterX()
	{
		return fGetGlobalX() + getWidth() / 2;
	}

	public float fGetGlobalCenterY()
	{
		return fGetGlobalY() + getHeight() / 2;
	}

	public TextureRegion fGetTextureRegion()
	{
		return mTextureRegion;
	}

	public void fSetCenterX(float x)
	{
		this.setX(x - getWidth() / 2);
	}

	public void fSetCenterY(float y)
	{
		this.setY(y - getHeight() / 2);
	}

	public void fSetPositionCenter(float x, float y)
	{
		fSetCenterX(x);
		fSetCenterY(y);
	}

	public void fSetTextureRegion(TextureRegion pTextureRegion)
	{
		// The centre is read before the new region changes the size, so the actor grows or shrinks
		// around the same point.
		float tempX = this.fGetCenterX();
		float tempY = this.fGetCenterY();
		fCreateTextureRegion(pTextureRegion);
		fSetPositionCenter(tempX, tempY);
	}

	public void fSetTextureRegion(String pTextureName)
	{
		fSetTextureRegion(MainY.fGetAssetManagerY().fGetTextureRegion(pTextureName));
	}

	public void fSetTextureRegion(String textureAtlasPath, String textureRegionName)
	{
		fSetTextureRegion(MainY.fGetAssetManagerY().fGetTextureRegion(textureAtlasPath, textureRegionName));
	}

	public void fSetSpeedXY(float speedX, float speedY)
	{
		mSpeedX = speedX;
		mSpeedY = speedY;
	}

	// Points the speed towards the given target and scales the smaller axis proportionally
	public void fChangeSpeedXYTo(float x, float y)
	{
		// A zero distance also flips the sign.
		float distX = (x - this.fGetCenterX());
		if (!(distX * mSpeedX > 0)) mSpeedX = -mSpeedX;
		float distY = (y - this.fGetCenterY());
		if (!(distY * mSpeedY > 0)) mSpeedY = -mSpeedY;

		float ratio;

		// The axis with the longer distance keeps its speed, and the other axis is scaled by the
		// distance ratio so that both reach the target together. Speed (4, 4) from centre (0, 0)
		// to (10, 5) becomes (4, 2).
		if (Math.abs(distX) > Math.abs(distY))
		{
			// Equal distances take the else branch with a ratio of 1; if both distances are zero,
			// the magnitudes stay unchanged.
			if (distX != 0)
			{
				ratio = (Math.abs(distY) / Math.abs(distX));
				mSpeedY = mSpeedY * ratio;
			}
		}
		else
		{
			if (distY != 0)
			{
				ratio = (Math.abs(distX) / Math.abs(distY));
				mSpeedX = mSpeedX * ratio;
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Tints with the actor colour, multiplies its alpha by the parent's, then draws with the
		// origin, scale and rotation.
		Color c = this.getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(
				mTextureRegion,
				this.getX(), this.getY(),
				this.getOriginX(), this.getOriginY(),
				this.getWidth(), this.getHeight(),
				this.getScaleX(), this.getScaleY(),
				this.getRotation()
				);
	}

	/**
	 * Each fCreateTextureRegion sets the width and height from the region's pixel size converted
	 * by SizeY. It does not move the actor or reset the origin.
	 */
	protected void fCreateTextureRegion(String textureName)
	{
		mTextureRegion = MainY.fGetAssetManagerY().fGetTextureRegion(textureName);
		setWidth(SizeY.fGetCurrentSize(mTextureRegion.getRegionWidth()));
		setHeight(SizeY.fGetCurrentSize(mTextureRegion.getRegionHeight()));
	}

	protected void fCreateTextureRegion(String textureAtlasPath, String textureRegionName)
	{
		mTextureRegion = MainY.fGetAssetManagerY().fGetTextureRegion(textureAtlasPath, textureRegionName);
		setWidth(SizeY.fGetCurrentSize(mTextureRegion.getRegionWidth()));
		setHeight(SizeY.fGetCurrentSize(mTextureRegion.getRegionHeight()));
	}

	protected void fCreateTextureRegion(TextureRegion textureRegion)
	{
		mTextureRegion = textureRegion;
		setWidth(SizeY.fGetCurrentSize(mTextureRegion.getRegionWidth()));
		setHeight(SizeY.fGetCurrentSize(mTextureRegion.getRegionHeight()));
	}

	// Steps towards the target; returns true once the target is reached
	public boolean fMoveXTo(float x, float speedX)
	{
		// The sign of speedX picks the direction. A step that would reach or pass x snaps onto x:
		// from 0 towards 10 at speed 4 gives 4, 8, then 10 and true. A speed pointing away from x
		// snaps at once, and a zero speed takes the positive branch.
		boolean isMoving = false;
		float tempX = this.getX() + speedX;
		if (speedX < 0)
		{
			if (tempX > x) isMoving = true;
			this.setX(isMoving ? tempX : x);
		}
		else
		{
			if (tempX < x) isMoving = true;
			this.setX(isMoving ? tempX : x);
		}
		return !isMoving;
	}

	public boolean fMoveYTo(float y, float speedY)
	{
		boolean isMoving = false;
		float tempY = this.getY() + speedY;
		if (speedY < 0)
		{
			if (tempY > y) isMoving = true;
			this.setY(isMoving ? tempY : y);
		}
		else
		{
			if (tempY < y) isMoving = true;
			this.setY(isMoving ? tempY : y);
		}
		return !isMoving;
	}

	/**
	 * Converts the centre target to a left edge using the unscaled width, then steps as fMoveXTo
	 * does.
	 */
	public boolean fMoveCenterXTo(float x, float speedX)
	{
		return fMoveXTo(x - getWidth() / 2, speedX);
	}

	public boolean fMoveCenterYTo(float y, float speedY)
	{
		return fMoveYTo(y - getHeight() / 2, speedY);
	}

	public boolean fScaleXTo(float x, float speedX)
	{
		boolean isMoving = false;
		float tempX = this.getScaleX() + speedX;
		if (speedX < 0)
		{
			if (tempX > x) isMoving = true;
			this.setScaleX(isMoving ? tempX : x);
		}
		else
		{
			if (tempX < x) isMoving = true;
			this.setScaleX(isMoving ? tempX : x);
		}
		return !isMoving;
	}

	/**
	 * Only scaleX is read for the next value, but both axes are set, so differing scales become
	 * equal after the first step.
	 */
	public boolean fScaleTo(float scale, float speed)
	{
		boolean isMoving = false;
		float nextScale = this.getScaleX() + speed;
		if (speed < 0)
		{
			if (nextScale > scale) isMoving = true;
			this.setScale(isMoving ? nextScale : scale);
		}
		else
		{
			if (nextScale < scale) isMoving = true;
			this.setScale(isMoving ? nextScale : scale);
		}
		return !isMoving;
	}

	/**
	 * Rotation is in degrees and is stepped like fMoveXTo, with no wrapping at 360.
	 */
	public boolean fRotateTo(float rotation, float speedRotate)
	{
		boolean isMoving = false;
		float nextRotation = this.getRotation() + speedRotate;
		if (speedRotate < 0)
		{
			if (nextRotation > rotation) isMoving = true;
			this.setRotation(isMoving ? nextRotation : rotation);
		}
		else
		{
			if (nextRotation < rotation) isMoving = true;
			this.setRotation(isMoving ? nextRotation : rotation);
		}
		return !isMoving;
	}
}
