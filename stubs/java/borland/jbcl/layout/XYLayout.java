// Stand-in for the XYLayout layout manager the client imports; its library is not available.
// Only the members the client calls are provided: XYLayout(), setWidth(int), setHeight(int).
package borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * Places each component at the x,y of its XYConstraints with their width and height (negative:
 * the component's preferred size). A component added without constraints goes to 0,0. The
 * preferred size is the width/height set, else the bounding box of the components.
 */
public class XYLayout implements LayoutManager2 {
	private int width = -1;
	private int height = -1;
	private final Hashtable<Component, XYConstraints> table = new Hashtable<Component, XYConstraints>();

	public XYLayout() {
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		if (constraints instanceof XYConstraints) {
			table.put(comp, (XYConstraints)constraints);
		}
	}

	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		table.remove(comp);
	}

	// Bounds of comp relative to the insets.
	private Rectangle bounds(Component comp) {
		XYConstraints c = table.get(comp);
		if (c == null) c = new XYConstraints(0, 0, -1, -1);
		Dimension d = (c.width < 0 || c.height < 0) ? comp.getPreferredSize() : null;
		return new Rectangle(c.x, c.y, c.width < 0 ? d.width : c.width,
			c.height < 0 ? d.height : c.height);
	}

	public Dimension preferredLayoutSize(Container parent) {
		Insets in = parent.getInsets();
		int w = 0, h = 0;
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Rectangle r = bounds(parent.getComponent(i));
			w = Math.max(w, r.x + r.width);
			h = Math.max(h, r.y + r.height);
		}
		if (width > 0) w = width;
		if (height > 0) h = height;
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public void layoutContainer(Container parent) {
		Insets in = parent.getInsets();
		for (int i = 0; i < parent.getComponentCount(); i++) {
			Component comp = parent.getComponent(i);
			Rectangle r = bounds(comp);
			comp.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
		}
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}
}
