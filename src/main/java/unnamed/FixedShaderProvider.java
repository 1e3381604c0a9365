/*
 * Ignores the requested size and returns, on every createShader call, the Shader it was built
 * with.
 */
package unnamed;

import android.graphics.Shader;

public final class FixedShaderProvider extends ShaderBrush {
    public final Shader shader;

    public FixedShaderProvider(Shader shader) {
        this.shader = shader;
    }

    @Override
    public final Shader createShader(long size) {
        return this.shader;
    }
}
