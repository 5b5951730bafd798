/*
 * Holds the live particles, creates new ones at full alpha with Life 100, and advances and draws
 * them each frame. Removal is deferred: DeleteItem only queues a particle, and Update removes the
 * queued ones after its pass over the list. This keeps the list from shrinking while it is being
 * walked. Draw switches to additive blending and then restores the standard alpha blend.
 */
package com.SelteRa.iFishingSaltwater;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ParticleSystem {

	ArrayList<Particle>	ParticleList;
	ArrayList<Particle>	ParticlesToRemove;
	
	public void AddItem(Particle obj)
	{
		ParticleList.add(obj);
	}
	
	public void DeleteItem(Particle obj)
	{
		ParticlesToRemove.add(obj);
	}
	
	public int	GetNumParticles()
	{
		return ParticleList.size();
	}

	public ParticleSystem()
	{
		ParticleList = new ArrayList<Particle>();
		ParticlesToRemove = new ArrayList<Particle>();
		
	}
	
	/**
	 * The new particle is live at once; its rotation and scale are left as Sprite sets them.
	 */
	public Particle CreateParticle(int texnum, int px, int py, int vx, int vy)
	{
		Particle p = new Particle();
		ParticleList.add(p);
		
		p.PositionX = px;
		p.PositionY = py;
		p.VelocityX = vx;
		p.VelocityY = vy;
		p.Texture = texnum;
		p.Alpha = 255.0f;
		p.Life = 100.0f;
		return p;
	}
	
	
	public void Draw()
	{
		MyApp.Mygl.glEnable(GL10.GL_BLEND);
		// Additive blending makes overlapping particles brighter instead of covering each other.
		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE);

      for(int i=0;i<ParticleList.size();i++)
      {
    	  Particle p = ParticleList.get(i);
    	  
			p.Draw();
		}

		MyApp.Mygl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);

	}
	
	public void Update(float ticks)
	{
	
		for(int i=0;i<ParticleList.size();i++)
		{
			Particle p = ParticleList.get(i);
			
			p.Update(ticks);

			// Life counts down separately from Alpha, so a particle dies when either one runs out.
			p.Life-=ticks;
			if(p.Life < 0.0f)
			{
				DeleteItem(p);
			}

		}
		
		//now remove items to be deleted
		
		for (int i=0;i<ParticlesToRemove.size();i++)
		{
			Particle p = ParticlesToRemove.get(i);
		   
			// A particle queued twice is found only once, and the second lookup returns -1, so
			// nothing else is removed.
			int id = ParticleList.indexOf(p);
			if(id!=-1)
			{
				ParticleList.remove(id);
			}
		}
		
	    ParticlesToRemove.clear();
	
	}
	
	public void RemoveAllParticles()
	{
        for(int i=0;i<ParticleList.size();i++)
        {
        	Particle p = ParticleList.get(i);
        	DeleteItem(p);
		}
        
        // Update advances every particle one step and then empties the removal queue, which by now
        // holds every particle.
        Update(1.0f);
	}

}
