// Stand-in for the camera effect SDK (GPU camera effects; not served): a type the app's recorder interfaces name.
package app.sdk.camera.effect;

public class EffectManager {
}
