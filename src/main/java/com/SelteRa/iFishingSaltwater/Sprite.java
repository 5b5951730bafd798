/*
 * Base for drawn game objects: it holds position, velocity, alpha, rotation, scale and a texture
 * slot, and each subclass supplies Draw.
 */
package com.SelteRa.iFishingSaltwater;

/**
 * Something drawn at a world position with its own velocity, alpha, rotation and scale.
 */
public abstract class Sprite {

	public float PositionX, PositionY;
	public float VelocityX, VelocityY;
	public float Alpha;
	public float Rotation;
	public float Scale;
	public int Texture;

	public abstract void Draw();
}
