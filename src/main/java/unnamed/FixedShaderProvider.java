package unnamed;

import android.graphics.Shader;

public final class FixedShaderProvider extends fn1 {
    public final Shader shader;

    public FixedShaderProvider(Shader shader) {
        this.shader = shader;
    }

    @Override // unnamed.fn1
    public final Shader b(long j) {
        return this.shader;
    }
}
