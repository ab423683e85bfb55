// Stand-in for the Windows look and feel that ncp.main sets; JDKs off Windows lack that class.
// It is the Metal look and feel under the Windows class name.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel {
}
