/*
 * Supplies BallCanvas as the engine canvas and returns it, cast, from the shared getCanvas().
 */
package game;

import game.engine.MainMIDlet;
import game.engine.PlayCanvas;

public class BalanceBall extends MainMIDlet {

	protected PlayCanvas createCanvas() {
		return new BallCanvas(this);
	}

	public static BallCanvas getBallCanvas() {
		return (BallCanvas) MainMIDlet.getCanvas();
	}
}
