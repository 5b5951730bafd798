// Stand-in for the GL renderer: a GL10 that draws nothing, so that the game's renderer callbacks
// run without a GPU. glGenTextures hands out a new texture name each time.
package standin;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class NullGL {

	private static int lastName;

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						int[] names = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							names[(Integer) args[2] + i] = ++lastName;
						}
					}
					Class<?> type = method.getReturnType();
					// Every other call returns false, 0 or null, so state queries such as
					// glGetString or glIsTexture report nothing, unlike a real GL10, which returns
					// the actual state.
					if (type == boolean.class) return false;
					if (type == int.class) return 0;
					if (type == float.class) return 0f;
					return null;
				});
	}
}
