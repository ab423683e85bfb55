// Stand-in for the XYConstraints class the client imports; its library is not available.
// Only the constructor the client calls is provided.
package borland.jbcl.layout;

/**
 * Position and size of one component under XYLayout; a width or height of -1 (any negative)
 * means the component's preferred width or height.
 */
public class XYConstraints {
	int x, y, width, height;

	public XYConstraints(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
