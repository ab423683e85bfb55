/*
 * Turns comma-separated attribute strings from the configuration into per-column arrays of
 * foreground colours, or of fonts and image icons. Entry i of the string fills slot i of the
 * arrays, and entries past the array length are ignored.
 */
package jp.co.mirira.sd.nri.client;

import java.awt.Color;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;

public class IAttributesParser {
	public static void makeForegroundColors(String buff, Color color[]) throws Exception{
		StringTokenizer st = new StringTokenizer(buff, ",");
		int tokens = st.countTokens();
		int max = color.length;
		int[] rgb = new int[3];
		for(int i = 0 ; i < tokens && i < max ; i++){
			String tmp = st.nextToken();
			if(tmp == null)
				break;
			
			// Each entry is "r-g-b", and each part is trimmed, so " 0- 128 -255" gives Color(0,
			// 128, 255).
			StringTokenizer st2 = new StringTokenizer(tmp, "-");
			st2.countTokens();
			for(int j = 0 ; j < 3 ; j++){
				tmp = st2.nextToken();
				rgb[j] = Integer.parseInt(tmp.trim());
			}
			color[i] = new Color(rgb[0], rgb[1], rgb[2]);
		}
	}

	public static void makeAttributes(String buff, Font[] fonts, ImageIcon[] imag) throws Exception{
		StringTokenizer st = new StringTokenizer(buff, ",");
		int tokens = st.countTokens();
		int max = fonts.length;
		int i;
		for(i = 0 ; i < tokens && i < max ; i++){
			String tmp = st.nextToken();
			if(tmp == null)
				break;
			// An entry without brackets leaves slot i untouched but still uses up that index.
			if(tmp.startsWith("[") && tmp.endsWith("]")){
				tmp = tmp.substring(1, tmp.length() - 1);
				if(tmp.startsWith("FONT=")){
					imag[i] = null;
					// Splitting on '-' turns "FONT=Dialog-bold-12" into name Dialog, style bold
					// and size 12, so a font name cannot itself contain '-'.
					StringTokenizer st2 = new StringTokenizer(tmp, "-");
					st2.countTokens();
					// フォント、スタイル、サイズ
					String fnam = st2.nextToken().substring(5);
					String fstyle = st2.nextToken();
					String fsize = st2.nextToken();
					// サイズ
					int size = Integer.parseInt(fsize);
					if(fstyle.equals("bold")){
						fonts[i] = new Font(fnam, Font.BOLD, size);
					}
					else if(fstyle.equals("italic")){
						fonts[i] = new Font(fnam, Font.ITALIC, size);
					}
					else
						fonts[i] = new Font(fnam, Font.PLAIN, size);
					
				}
				else if(tmp.startsWith("image=")){
					fonts[i] = null;
					tmp = tmp.substring(6);
					imag[i] = new ImageIcon(tmp);
				}
				else{
					// Any other bracketed keyword clears both the font and the icon slot.
					fonts[i] = null;
					imag[i] = null;
				}
			}
		}
	}

}
