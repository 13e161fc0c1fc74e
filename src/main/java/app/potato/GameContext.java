/*
 * An empty subclass of the engine type that adds no behaviour.
 */
package app.potato;

import engine.GameEngine;

public class GameContext extends GameEngine {
}
