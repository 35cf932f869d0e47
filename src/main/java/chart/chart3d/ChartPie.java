/*
 * Draws one slice of a pie chart as an elliptical Arc2D pie, reading its bounds and angles from
 * the vertex array, and can draw the slice's value label beside it. draw copies vertex rows into
 * geom first, so drawLabel, which reads geom, is only meaningful when reached through draw.
 * pieMove picks the pass: -1 draws only the label (when a value is set), 0 the slice at its base
 * position, and 1 or more the slice raised by that many pixels. Pattern, text style, data model
 * and value come from the setters and must be set before drawing.
 */
package chart.chart3d;

import chart.data.ChartDataFilter;
import chart.data.ChartDataSetModel;
import chart.graphics.ChartColorPattern;
import chart.graphics.ChartFillPattern;
import chart.graphics.ChartPenStyle;
import chart.graphics.ChartText;
import chart.graphics.ChartTextStyle;
import chart.util.ChartRenderTools;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class ChartPie extends ChartBlock {
 
  protected int shownFaces;
  boolean contour = true;

  private ChartText labels;
  ChartPenStyle pen;
  ChartFillPattern pattern;
  ChartDataSetModel dataModel;
  ChartTextStyle textStyle;
  /**
   * Holds left x, centre y, width, half height, start angle and angular extent in degrees, all
   * filled by draw.
   */
  double geom[] = new double[6];
  double offsetX = 0.0;
  double offsetY = 0.0;
  int labelPosition = 0;
  /**
   * Zero formats the value through the model's filter or ChartRenderTools; any other value formats
   * it with ChartRenderTools and appends a percent sign.
   */
  int showParticularValue = 0;
  int decimals;
  int digits;
  private Number value;


  public ChartPie() {
    vertex = new float[10][3];
    tVertex = new float[10][2];
    pattern = new ChartColorPattern("Red");
    pen = new ChartPenStyle("Solid Line");
  }

  public void setShownFaces(int num) {
    shownFaces = num;
  }

  private void drawLabel(Graphics2D g2d, int labelPosition) {
    FontMetrics fm = g2d.getFontMetrics();
    int lWidth = 0;
    String text;

    ChartDataFilter labelFilter = dataModel.getPrimFilter();
    if (showParticularValue == 0) {
      if (labelFilter != null) {
        text = labelFilter.filter(value);
      } else  {
        text = ChartRenderTools.truncate(value.doubleValue(), decimals, digits);
      }
    }
    else {
      String label = ChartRenderTools.truncate(value.doubleValue(), decimals, digits);
      label = label + "%";
      text = label;
    }
    labels = createLabel(text);
    labels.setTextStyle(textStyle);
    lWidth = (fm.stringWidth(text));
    int tHeight  =  (int)fm.getStringBounds(text,g2d).getHeight();
    tHeight = tHeight/2;
    g2d.setColor(textStyle.getTextColor());
    g2d.setFont(textStyle.getFont());
    float u,d,t,k;
    // u,d is the point on the ellipse edge at the slice's middle angle; adding 90 degrees turns
    // sin into cos and cos into minus sin, so y grows downward as on screen. t,k is the same
    // direction at 1.1 times the radii. E.g. start 0, extent 90 gives middle 45, cos is positive,
    // so t > u and the label goes right.
    u = (float)(Math.sin((geom[4] + geom[5] / 2 + 90) * Math.PI / 180) * geom[2] / 2 + geom[0] + geom[2] / 2);
    d = (float)(Math.cos((geom[4] + geom[5] / 2 + 90) * Math.PI / 180) * geom[3] + geom[1]);
    t = (float)(Math.sin((geom[4] + geom[5] / 2 + 90) * Math.PI / 180) * geom[2] * 11 / 20.0 + geom[0] + geom[2] * 1.0 / 2);
    k = (float)(Math.cos((geom[4] + geom[5] / 2 + 90) * Math.PI / 180) * geom[3] * 11 / 10.0 + geom[1]);
    // Pushes labels on the lower half below the slice's side edge at vertex[3][1], plus half the
    // text height.
    double lowerShift = vertex[3][1] - geom[1] + tHeight;
    switch (labelPosition) {
      case 0:
        // u > t only when the middle angle points left, so the text is right-aligned by
        // subtracting its width; d >= k means the upper half, so the text sits 3 pixels above the
        // anchor.
        if (u > t) {
          if (d >= k ) {
            g2d.drawString(text, (int)(t - lWidth), (int)(k - 3));
          }
          else {
            g2d.drawString(text, (int)(t - lWidth), (int)(k + lowerShift + 3));
          }
        }
        else {
          if (d >= k) {
            g2d.drawString(text, (int)t, (int)(k - 3));
          }
          else {
            g2d.drawString(text, (int)t,(int)(k + lowerShift + 3));
          }
        }
        break;
      case 1:
        if (u > t) {
          g2d.drawLine((int)u,(int)d,(int)t,(int)k);
          // The leader line runs horizontally to a column one seventh of the width outside the
          // ellipse's bounding box.
          g2d.drawLine((int)t,(int)k,(int)(geom[0] - 1.0 * geom[2] / 7),(int)k);
          g2d.drawString(text, (int)(geom[0] - 1.0 * geom[2] / 7 - lWidth),(int)k);
          break;
        }
        else {
          g2d.drawLine((int)u,(int)d,(int)t,(int)k);
          g2d.drawLine((int)t,(int)k,(int)(geom[0] + 8.0 * geom[2] / 7),(int)k);
          g2d.drawString(text, (int)(geom[0] + 8.0 * geom[2] / 7),(int)k);
          break;
        }
      case 2:
        double midAngle = (geom[4] + geom[5] / 2) * Math.PI / 180;
        if (u > t) {
          g2d.drawLine((int)u,(int)d,(int)t,(int)k);
          // Rotates around the anchor so the text follows the radius, then the opposite rotation
          // restores g2d so later drawing is not rotated.
          g2d.rotate(Math.PI - midAngle,t,k);
          g2d.drawString(text, (int)(t - lWidth),(int)k);
          g2d.rotate(midAngle - Math.PI,t,k);
          break;
        }
        else {
          g2d.drawLine((int)u,(int)d,(int)t,(int)k);
          g2d.rotate(-midAngle,t,k);
          g2d.drawString(text, (int)t,(int)k);
          g2d.rotate(midAngle,t,k);
          break;
        }
    }
  }

  public int getShownFaces() {
    return shownFaces;
  }


  public void setLabelPosition(int labelPos) {
    labelPosition = labelPos;
  }


  /**
   * Cuts the decimal string of inp after dig digits or dec decimals, whichever comes first,
   * keeping any exponent. E.g. 3.14159 with dec 2, dig 4 gives "3.14"; with dec 0 the loop stops
   * at the point, so 3.7 gives "3". Negative limits count as zero.
   */
  public static String truncate(double inp, int dec, int dig) {
    int significant, decimal;
    if (dig < 0)
      significant = 0;
    else
      significant = dig;

    if (dec < 0)
      decimal = 0;
    else
      decimal = dec;

    boolean switchToDecimal = false;
    int signDigits = 0;
    int decDigits = 0;
    int i = 0;
    String instr = String.valueOf(inp);

    // Jetzt zaehlen wir die Stellen der Zahl ab
    while (signDigits < significant && (decDigits < decimal||decimal == 0) && i < instr.length()) {
      char num = instr.charAt(i);
      if (Character.isDigit(num)) {
        signDigits++;
        if (switchToDecimal)
          decDigits++;
      }

      if (num == '.') {
        // With no decimals the point itself is dropped, since i is not advanced before breaking.
        if (decimal == 0) {
          switchToDecimal = true;
          break;
        }
        switchToDecimal = true;
      }

      if (num == 'E' || num == 'e')
        break;

      i++;
    }
    int e = instr.indexOf('E');
    if (e == -1) {
      e = instr.indexOf('e');
    }

    // The exponent is taken from the full string, so 1.5E10 with dec 1 keeps "1.5E10".
    return     instr.substring(0, i) + (e != -1 ? instr.substring(e) : "");
  }




  public void setNumberValue(Number value) {
    this.value = value;
  }

  public void draw(Graphics2D g2d, int pieMove) {
    geom[0] = vertex[0][0];
    geom[1] = vertex[0][1];
    // vertex[8] holds the full width and height; the height is halved here to the vertical radius.
    geom[2] = vertex[8][0];
    geom[3] = vertex[8][1] / 2.0;
    geom[4] = vertex[9][0];
    geom[5] = vertex[9][1];
    if (pieMove == -1 && value != null) {
      drawLabel(g2d,labelPosition);
    }
    //draws the main pie slice
    if (pattern != null) {
      if (pieMove == 0) {
        // Color patterns use highLightFill with 10 on the base pass and -50 when raised; other
        // patterns are filled plainly.
        if (pattern instanceof ChartColorPattern)
          pattern.highLightFill(g2d, new Arc2D.Double(geom[0], geom[1] - geom[3], geom[2], geom[3] * 2, geom[4], geom[5], Arc2D.PIE), 10);
        else
          pattern.fill(g2d, new Arc2D.Double(geom[0], geom[1] - geom[3], geom[2], geom[3] * 2, geom[4], geom[5], Arc2D.PIE));
      }
      else {
        // A raised slice is centred at vertex[3][1] minus pieMove instead of at geom[1].
        if (pieMove >= 1) {
          if (pattern instanceof ChartColorPattern )
            pattern.highLightFill(g2d, new Arc2D.Double(geom[0], vertex[3][1] - pieMove - geom[3], geom[2], geom[3] * 2, geom[4], geom[5], Arc2D.PIE), -50);
          else
            pattern.fill(g2d, new Arc2D.Double(geom[0], vertex[3][1] - pieMove - geom[3], geom[2], geom[3] * 2, geom[4], geom[5], Arc2D.PIE));
        }
      }
    }

  }

  public void select() {

  }

  public void setPen(ChartPenStyle p) {
    this.pen = p;
  }

  public ChartPenStyle getPen() {
    return pen;
  }

  public void setLabelValue(int value) {
    showParticularValue = value;
  }

  public ChartText createLabel(String val) {
    // A null value gives an empty label.
    if (val == null)
      return new ChartText("");
    else
      return new ChartText(val);
  }

  public void setPattern(ChartFillPattern p) {
    this.pattern = p;
  }

  public ChartFillPattern getPattern() {
    return pattern;
  }

  public void setTextStyle(ChartTextStyle t) {
    this.textStyle = t;
  }

  public void setModel(ChartDataSetModel model) {
    this.dataModel = model;
  }


public synchronized void updateXUnit() {
    if (tVertex.length > 4) {
      // dx is read once before the loop, so writing tVertex[4][0] at i=0 leaves it unchanged; rows
      // 5 to 7 then take the same x offset from rows 1 to 3.
      float dx = tVertex[4][0] - tVertex[0][0];
      for (int i = 0; i < 4; i++)
        tVertex[i + 4][0] = tVertex[i][0] + dx;
    }
  }

}
