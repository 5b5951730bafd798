/*
 * A sprite that moves by its velocity and fades out. It is drawn at its camera-relative position
 * with its own rotation, scale and alpha.
 */
package com.SelteRa.iFishingSaltwater;

import javax.microedition.khronos.opengles.GL10;

public class Particle extends Sprite{

	public float	Life;
	
	 void Update(float ticks)
	{
	
		PositionX += VelocityX*ticks;
		PositionY += VelocityY*ticks;
	
		// Alpha falls 100 per tick unit, so a particle starting at 255 is faded out after 2.55
		// units. Reaching zero also sets Life to 0, so ParticleSystem.Update drops it on the same
		// pass.
		Alpha -= 100.0f*ticks;
		if(Alpha<0.0f)
		{
			Alpha = 0.0f;
			Life = 0.0f;
		}	
		
	}

	
	@Override
	public void Draw()
	{
		float posx = PositionX-MyApp.CameraPositionX+320.0f;
		float posy = PositionY-MyApp.CameraPositionY-480.0f;

		MyApp.Mygl.glMatrixMode( GL10.GL_MODELVIEW );
		MyApp.Mygl.glPushMatrix();
		MyApp.Mygl.glTranslatef(posx,posy,0.0f);
		MyApp.Mygl.glRotatef(Rotation,0.0f,0.0f,1.0f);
		MyApp._textures[Texture].drawAtPointColor(0,0,255,255,255, (int)Alpha,Scale);
		MyApp.Mygl.glPopMatrix();
		

	}

}
