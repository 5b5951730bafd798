/*
 * Holds the player's boat and the per-lake records of locks, winnings and trophies. Move advances
 * the position from heading and speed each frame, and Draw places the boat texture relative to the
 * camera, turned by Rotation.
 */
package com.SelteRa.iFishingSaltwater;

import javax.microedition.khronos.opengles.GL10;

/**
 * The player's boat and profile. Positions are world units, 40 to a map tile, with y down as on
 * the map; Rotation is in degrees.
 */
public class Craft {

	/**
	 * The per-lake arrays are indexed 0 to 14 by lake.
	 */
	boolean[] LakeLocked = new boolean[15];
	int[] LakeWinnings = new int[15];
	boolean[] LakeTrophy1 = new boolean[15];
	boolean[] LakeTrophy2 = new boolean[15];
	boolean[] LakeTrophy3 = new boolean[15];
	boolean[] LakeTrophy4 = new boolean[15];
	int PlayedGuide;

	Common.FishType LiveWellFishType;
	float[] LiveWellFishWeight = new float[3];
	/**
	 * A weight counts only where its slot is true; empty slots print as dashes in the host's
	 * status line.
	 */
	boolean[] LiveWellSlot = new boolean[3];
	float[] RecordFish = new float[10];

	int TournamentInProgress;
	int CurrentLure;
	int CurrentLake;
	float Stat_TimeLeft;
	float TotalWeight;

	float Rotation;
	float Positionx, Positiony;
	float Velocityx, Velocityy;
	float ThrustSpeed;
	float DesiredThrust;
	int Texture;

	/**
	 * Moves ThrustSpeed units a second along the heading (-sin Rotation, cos Rotation).
	 */
	void Move(float dt)
	{
		double heading = Math.toRadians(Rotation);
		Velocityx = (float) -Math.sin(heading) * ThrustSpeed;
		// Rotation 0 with ThrustSpeed 30 gives velocity (0, 30), so at dt 1/30 s the boat moves 1
		// unit in y; Rotation 90 gives (-30, 0).
		Velocityy = (float) Math.cos(heading) * ThrustSpeed;
		Positionx += Velocityx * dt;
		Positiony += Velocityy * dt;
	}

	/**
	 * Drawn relative to the camera as Particle.Draw places a particle.
	 */
	void Draw()
	{
		float posx = Positionx - MyApp.CameraPositionX + 320.0f;
		float posy = Positiony - MyApp.CameraPositionY - 480.0f;

		MyApp.Mygl.glMatrixMode(GL10.GL_MODELVIEW);
		MyApp.Mygl.glPushMatrix();
		MyApp.Mygl.glTranslatef(posx, posy, 0.0f);
		MyApp.Mygl.glRotatef(Rotation, 0.0f, 0.0f, 1.0f);
		MyApp._textures[Texture].drawAtPoint(0, 0);
		MyApp.Mygl.glPopMatrix();
	}
}
