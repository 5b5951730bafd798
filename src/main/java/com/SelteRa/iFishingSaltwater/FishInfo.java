/*
 * Plain per-species limits with no behaviour; other code fills and reads the fields.
 */
package com.SelteRa.iFishingSaltwater;

/**
 * One species' figures, filled by MyApp.MakeFishDatabase. Weights are in pounds.
 */
public class FishInfo {

	float MaxWeight, MinWeight;
	float MaxLength, MinLength;
	float MaxEnergy;
	float MaxRuns;
	float MaxRunStrength;
	float JumpHeight;
	float ScaleFactor;
}
