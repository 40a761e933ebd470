package app.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import resources.views.l_2;

/**
 * Immutable description of a shape's four corner treatments, four corner sizes and four edges.
 * Instances come from the Builder, and the with/transform methods return new models rather than
 * changing this one.
 */
public class ShapeAppearanceModel {

  static {
    new RelativeCornerSize(0.5f);
  }

  CornerTreatment topLeftCorner;
  CornerTreatment topRightCorner;
  CornerTreatment bottomRightCorner;
  CornerTreatment bottomLeftCorner;

  /** The corner sizes for the corners of the {@link ShapeAppearanceModel} in clockwise order from the top left corner. */
  CornerSize topLeftCornerSize;
  CornerSize topRightCornerSize;
  CornerSize bottomRightCornerSize;
  CornerSize bottomLeftCornerSize;
  
  EdgeTreatment leftEdge;
  EdgeTreatment topEdge;
  EdgeTreatment rightEdge;
  EdgeTreatment bottomEdge;

  /** Constructs an empty {@link ShapeAppearanceModel} builder. */
  public static Builder builder() {
    return new Builder();
  }

  /** Constructs a {@link Builder} using the correct ShapeAppearance values from style attributes. */
  public static Builder fromAttributes(Context context, int styleResId, int overlayResId) {
    return fromAttributesWithDefault(context, styleResId, overlayResId, 0);
  }
  
  /**
   * Constructs a {@link Builder} from the given style resources, falling back to the given default corner size.
   */
  private static Builder fromAttributesWithDefault(Context context, int styleResId, int overlayResId, int defaultCornerSize) {
    return fromStyleResource(context, styleResId, overlayResId, new AbsoluteCornerSize(defaultCornerSize));
  }

  private static Builder fromStyleResource(Context context, int styleResId, int overlayResId, CornerSize defCorner) {
    // A non-zero overlay is read on top of a theme built from the base style.
    if (overlayResId != 0) {
      // The base style becomes the theme, so theme attribute references inside the overlay resolve
      // against it. The overlay is then read as the style.
      context = new ContextThemeWrapper(context, styleResId);
      styleResId = overlayResId;
    }
    // The TypedArray must be recycled. The finally block ensures that even when reading an
    // attribute throws.
    TypedArray attributes = context.obtainStyledAttributes(styleResId, l_2.U2);
    try {
      // Each corner family falls back to this shared family, which falls back to 0 when the
      // attribute is absent.
      int cornerFamily = attributes.getInt(l_2.V2, 0);

      int cornerFamilyTopLeft = attributes.getInt(l_2.Y2, cornerFamily);
      int cornerFamilyTopRight = attributes.getInt(l_2.Z2, cornerFamily);
      int cornerFamilyBottomRight = attributes.getInt(l_2.X2, cornerFamily);
      int cornerFamilyBottomLeft = attributes.getInt(l_2.W2, cornerFamily);

      // Sizes use the same fallback chain: per-corner attribute, then the shared size, then
      // defCorner.
      CornerSize corner = readCornerSize(attributes, l_2.a3, defCorner);
      CornerSize cornerTopLeft = readCornerSize(attributes, l_2.d3, corner);
      CornerSize cornerTopRight = readCornerSize(attributes, l_2.e3, corner);
      CornerSize cornerBottomRight = readCornerSize(attributes, l_2.c3, corner);
      CornerSize cornerBottomLeft = readCornerSize(attributes, l_2.b3, corner);
      // Each two-argument setter installs the treatment first and the size second. A rounded or
      // cut treatment sets its own absolute size, and the size read from the attributes then
      // replaces it.
      return new Builder()
              .setTopLeftCorner(cornerFamilyTopLeft, cornerTopLeft)
              .setTopRightCorner(cornerFamilyTopRight, cornerTopRight)
              .setBottomRightCorner(cornerFamilyBottomRight, cornerBottomRight)
              .setBottomLeftCorner(cornerFamilyBottomLeft, cornerBottomLeft);
    } finally {
      attributes.recycle();
    }
  }

  /**
   * Constructs a {@link Builder} using the correct ShapeAppearanceModel values from the AttributeSet and default style resources.
   */
  public static Builder fromAttributeSet(Context context, AttributeSet set, int defStyle, int defEnum) {
    return fromAttributeSetWithDefault(context, set, defStyle, defEnum, 0);
  }

  public static Builder fromAttributeSetWithDefault(Context context, AttributeSet set, int defStyle, int defEnum, int defaultCornerSize) {
    return fromAttributeSetInternal(context, set, defStyle, defEnum, new AbsoluteCornerSize(defaultCornerSize));
  }
  
  public static Builder fromAttributeSetInternal(Context context, AttributeSet set, int defStyle, int defEnum, CornerSize defCorner) {
    // Only the two style resource ids are read from the AttributeSet. Both are 0 when absent, and
    // 0 means no overlay in fromStyleResource.
    TypedArray attributes = context.obtainStyledAttributes(set, l_2.d2, defStyle, defEnum);
    int styleResId = attributes.getResourceId(l_2.e2, 0);
    int overlayResId = attributes.getResourceId(l_2.f2, 0);
    // Recycled before delegating, because fromStyleResource obtains its own TypedArray.
    attributes.recycle();
    return fromStyleResource(context, styleResId, overlayResId, defCorner);
  }

  /**
   * Maps an attribute to a CornerSize. A missing attribute or any type other than dimension or
   * fraction yields defaultValue.
   */
  private static CornerSize readCornerSize(TypedArray attributes, int index, CornerSize defaultValue) {
    TypedValue value = attributes.peekValue(index);
    if (value == null) return defaultValue;
    if (value.type == TypedValue.TYPE_DIMENSION) {
      // Converted to whole pixels with the current display metrics.
      return new AbsoluteCornerSize(
          TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
    }
    if (value.type == TypedValue.TYPE_FRACTION) {
      // Base and parent base are both 1, so a value of 50% becomes 0.5 whether or not it is
      // parent-relative.
      return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
    }
    return defaultValue;
  }

  public EdgeTreatment getLeftEdge() {
    return leftEdge;
  }

  public CornerTreatment getBottomRightCorner() {
    return bottomRightCorner;
  }

  /** Returns the size of the bottom right corner */
  public CornerSize getBottomRightCornerSize() {
    return bottomRightCornerSize;
  }

  public CornerTreatment getBottomLeftCorner() {
    return bottomLeftCorner;
  }

  /** Returns the size of the bottom left corner */
  public CornerSize getBottomLeftCornerSize() {
    return bottomLeftCornerSize;
  }

  public EdgeTreatment getBottomEdge() {
    return bottomEdge;
  }

  public EdgeTreatment getRightEdge() {
    return rightEdge;
  }

  public EdgeTreatment getTopEdge() {
    return topEdge;
  }

  public CornerTreatment getTopLeftCorner() {
    return topLeftCorner;
  }

  /** Returns the size of the top left corner */
  public CornerSize getTopLeftCornerSize() {
    return topLeftCornerSize;
  }

  public CornerTreatment getTopRightCorner() {
    return topRightCorner;
  }

  /** Returns the size of the top right corner */
  public CornerSize getTopRightCornerSize() {
    return topRightCornerSize;
  }

  /**
   * Checks whether the shape is a rounded rect within the provided bounds: all edges are plain
   * {@link EdgeTreatment}s, all corner sizes are equal and all corners are rounded.
   */
  public boolean isRoundRect(RectF rect) {
    // Compares exact classes, so any subclass of EdgeTreatment makes this false.
    boolean hasSameEdges = leftEdge.getClass().equals(EdgeTreatment.class)
            && rightEdge.getClass().equals(EdgeTreatment.class)
            && topEdge.getClass().equals(EdgeTreatment.class)
            && bottomEdge.getClass().equals(EdgeTreatment.class);

    // Sizes are resolved against rect before comparing. Different CornerSize kinds therefore count
    // as equal if they give the same float for these bounds, and the comparison is exact float
    // equality.
    float cornerSize = topLeftCornerSize.getCornerSize(rect);
    boolean hasSameCornerSize =
        topRightCornerSize.getCornerSize(rect) == cornerSize
            && bottomLeftCornerSize.getCornerSize(rect) == cornerSize
            && bottomRightCornerSize.getCornerSize(rect) == cornerSize;

    // Unlike the edge check this uses instanceof, so subclasses of RoundedCornerTreatment pass.
    boolean hasCorners = topRightCorner instanceof RoundedCornerTreatment
            && topLeftCorner instanceof RoundedCornerTreatment
            && bottomRightCorner instanceof RoundedCornerTreatment
            && bottomLeftCorner instanceof RoundedCornerTreatment;

    return hasSameEdges && hasSameCornerSize && hasCorners;
  }

  /** Creates a {@link Builder} instance with the properties of this {@link ShapeAppearanceModel}. */
  public Builder toBuilder() {
    // The builder receives the same treatment and size references as this model, not copies.
    return new Builder(this);
  }

  /**
   * Creates a {@link ShapeAppearanceModel} instance with all corner sizes set to the radius
   * provided.
   */
  public ShapeAppearanceModel withRadius(float radius) {
    // Only the sizes change, and all four become absolute. Corner treatments and edges are kept.
    return toBuilder().setAllCornerSizes(radius).build();
  }

  /**
   * Creates a {@link ShapeAppearanceModel} instance with all corner sizes set to the
   * cornerSize provided.
   */
  public ShapeAppearanceModel withCornerSize(CornerSize cornerSize) {
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  /**
   * Creates a {@link ShapeAppearanceModel} instance with its corner size calculated using the transformer.
   */
  public ShapeAppearanceModel transform(CornerSizeTransformer transformer) {
    // Each corner size is passed through the transformer independently. Treatments and edges are
    // carried over unchanged.
    return toBuilder()
            .setTopLeftCornerSize(transformer.apply(getTopLeftCornerSize()))
            .setTopRightCornerSize(transformer.apply(getTopRightCornerSize()))
            .setBottomLeftCornerSize(transformer.apply(getBottomLeftCornerSize()))
            .setBottomRightCornerSize(transformer.apply(getBottomRightCornerSize()))
            .build();
  }

  private ShapeAppearanceModel(Builder builder) {
    topLeftCorner = builder.topLeftCorner;
    topRightCorner = builder.topRightCorner;
    bottomLeftCorner = builder.bottomLeftCorner;
    bottomRightCorner = builder.bottomRightCorner;
    topLeftCornerSize = builder.topLeftCornerSize;
    topRightCornerSize = builder.topRightCornerSize;
    bottomLeftCornerSize = builder.bottomLeftCornerSize;
    bottomRightCornerSize = builder.bottomRightCornerSize;
    topEdge = builder.topEdge;
    rightEdge = builder.rightEdge;
    bottomEdge = builder.bottomEdge;
    leftEdge = builder.leftEdge;
  }

  /** Constructs a ShapeAppearanceModel with default corners and edges and zero corner sizes. */
  public ShapeAppearanceModel() {
    // Same defaults as a fresh Builder, so new ShapeAppearanceModel() matches builder().build().
    topLeftCorner = CornerTreatments.createDefaultCornerTreatment();
    topRightCorner = CornerTreatments.createDefaultCornerTreatment();
    bottomLeftCorner = CornerTreatments.createDefaultCornerTreatment();
    bottomRightCorner = CornerTreatments.createDefaultCornerTreatment();
    topLeftCornerSize = new AbsoluteCornerSize(0);
    topRightCornerSize = new AbsoluteCornerSize(0);
    bottomLeftCornerSize = new AbsoluteCornerSize(0);
    bottomRightCornerSize = new AbsoluteCornerSize(0);
    topEdge = CornerTreatments.createDefaultEdgeTreatment();
    rightEdge = CornerTreatments.createDefaultEdgeTreatment();
    bottomEdge = CornerTreatments.createDefaultEdgeTreatment();
    leftEdge = CornerTreatments.createDefaultEdgeTreatment();
  }

  public interface CornerSizeTransformer {
    CornerSize apply(CornerSize cornerSize);
  }

  /** The builder for creating new ShapeAppearanceModel instances. */
  public static final class Builder {

    /** The corner treatments. */
    private CornerTreatment topLeftCorner = CornerTreatments.createDefaultCornerTreatment();
    private CornerTreatment topRightCorner = CornerTreatments.createDefaultCornerTreatment();
    private CornerTreatment bottomRightCorner = CornerTreatments.createDefaultCornerTreatment();
    private CornerTreatment bottomLeftCorner = CornerTreatments.createDefaultCornerTreatment();
    /** The corner sizes for the corners (defaults to 0). */
    private CornerSize topLeftCornerSize = new AbsoluteCornerSize(0);
    private CornerSize topRightCornerSize = new AbsoluteCornerSize(0);
    private CornerSize bottomRightCornerSize = new AbsoluteCornerSize(0);
    private CornerSize bottomLeftCornerSize = new AbsoluteCornerSize(0);
    /** The edges. */
    private EdgeTreatment leftEdge = CornerTreatments.createDefaultEdgeTreatment();
    private EdgeTreatment topEdge = CornerTreatments.createDefaultEdgeTreatment();
    private EdgeTreatment rightEdge = CornerTreatments.createDefaultEdgeTreatment();
    private EdgeTreatment bottomEdge = CornerTreatments.createDefaultEdgeTreatment();

    /** Constructs an empty ShapeAppearanceModel builder. */
    public Builder() {}

    /** Constructs a ShapeAppearanceModel builder starting with the values set by the given model. */
    public Builder(ShapeAppearanceModel model) {
      topLeftCorner = model.topLeftCorner;
      topRightCorner = model.topRightCorner;
      bottomLeftCorner = model.bottomLeftCorner;
      bottomRightCorner = model.bottomRightCorner;
      topLeftCornerSize = model.topLeftCornerSize;
      topRightCornerSize = model.topRightCornerSize;
      bottomLeftCornerSize = model.bottomLeftCornerSize;
      bottomRightCornerSize = model.bottomRightCornerSize;
      topEdge = model.topEdge;
      rightEdge = model.rightEdge;
      bottomEdge = model.bottomEdge;
      leftEdge = model.leftEdge;
    }

    /** Returns the size held by a rounded or cut corner treatment, or -1 for any other treatment. */
    private static float cornerSizeOf(CornerTreatment cornerTreatment) {
      if (cornerTreatment instanceof RoundedCornerTreatment) {
        return ((RoundedCornerTreatment) cornerTreatment).radius;
      } else if (cornerTreatment instanceof CutCornerTreatment) {
        return ((CutCornerTreatment) cornerTreatment).size;
      }
      return -1;
    }

    /** Sets the size of all the corners. */
    public Builder setAllCornerSizes(float radius) {
      // Each corner gets its own AbsoluteCornerSize with the same value.
      return setTopLeftCornerSize(radius)
              .setTopRightCornerSize(radius)
              .setBottomRightCornerSize(radius)
              .setBottomLeftCornerSize(radius);
    }

    /** Sets the size of all the corners. */
    public Builder setAllCornerSizes(CornerSize cornerSize) {
      // All four corners share this one CornerSize instance.
      return setTopLeftCornerSize(cornerSize)
              .setTopRightCornerSize(cornerSize)
              .setBottomRightCornerSize(cornerSize)
              .setBottomLeftCornerSize(cornerSize);
    }

    /**
     * Sets the corner family and the size of the bottom right corner.
     */
    public Builder setBottomRightCorner(int cornerFamily, CornerSize cornerSize) {
      return setBottomRightCorner(CornerTreatments.createCornerTreatment(cornerFamily)).setBottomRightCornerSize(cornerSize);
    }

    /**
     * Sets the CornerTreatment for the bottom right corner. A rounded or cut treatment also sets the
     * size of that corner.
     */
    public Builder setBottomRightCorner(CornerTreatment bottomRightCornerTreatment) {
      // A rounded or cut treatment replaces the bottom right size with an absolute one. Calling
      // this after setting a relative size discards that size.
      bottomRightCorner = bottomRightCornerTreatment;
      float cornerSize = cornerSizeOf(bottomRightCornerTreatment);
      if (cornerSize != -1) {
        setBottomRightCornerSize(cornerSize);
      }
      return this;
    }

    public Builder setBottomRightCornerSize(float bottomRightCornerSize) {
      this.bottomRightCornerSize = new AbsoluteCornerSize(bottomRightCornerSize);
      return this;
    }

    /**
     * Sets the CornerSize for the bottom right corner of the ShapeAppearanceModel. See {@link
     * #setBottomRightCorner(int, CornerSize)} for a function that also changes the type of corner treatment.
     */
    public Builder setBottomRightCornerSize(CornerSize bottomRightCornerSize) {
      this.bottomRightCornerSize = bottomRightCornerSize;
      return this;
    }

    /**
     * Sets the corner family and the size of the bottom left corner.
     */
    public Builder setBottomLeftCorner(int cornerFamily, CornerSize cornerSize) {
      return setBottomLeftCorner(CornerTreatments.createCornerTreatment(cornerFamily)).setBottomLeftCornerSize(cornerSize);
    }

    /**
     * Sets the CornerTreatment for the bottom left corner. A rounded or cut treatment also sets the
     * size of that corner.
     */
    public Builder setBottomLeftCorner(CornerTreatment bottomLeftCornerTreatment) {
      // A rounded or cut treatment replaces the bottom left size with an absolute one. Calling
      // this after setting a relative size discards that size.
      bottomLeftCorner = bottomLeftCornerTreatment;
      float cornerSize = cornerSizeOf(bottomLeftCornerTreatment);
      if (cornerSize != -1) {
        setBottomLeftCornerSize(cornerSize);
      }
      return this;
    }

    public Builder setBottomLeftCornerSize(float bottomLeftCornerSize) {
      this.bottomLeftCornerSize = new AbsoluteCornerSize(bottomLeftCornerSize);
      return this;
    }

    /**
     * Sets the CornerSize for the bottom left corner of the ShapeAppearanceModel. See {@link
     * #setBottomLeftCorner(int, CornerSize)} for a function that also changes the type of corner treatment.
     */
    public Builder setBottomLeftCornerSize(CornerSize bottomLeftCornerSize) {
      this.bottomLeftCornerSize = bottomLeftCornerSize;
      return this;
    }

    /**
     * Sets the corner family and the size of the top left corner. See the {@link
     * #setTopLeftCornerSize(CornerSize)} method if you want to set the corner size only.
     */
    public Builder setTopLeftCorner(int cornerFamily, CornerSize cornerSize) {
      return setTopLeftCorner(CornerTreatments.createCornerTreatment(cornerFamily)).setTopLeftCornerSize(cornerSize);
    }

    /**
     * Sets the CornerTreatment for the top left corner. See the {@link #setTopLeftCorner(int,
     * CornerSize)} method if you want to set the corner family with a value.
     */
    public Builder setTopLeftCorner(CornerTreatment topLeftCornerTreatment) {
      // A rounded or cut treatment replaces the top left size with an absolute one. Calling this
      // after setting a relative size discards that size.
      topLeftCorner = topLeftCornerTreatment;
      float cornerSize = cornerSizeOf(topLeftCornerTreatment);
      if (cornerSize != -1) {
        setTopLeftCornerSize(cornerSize);
      }
      return this;
    }

    /** See {@link #setTopLeftCornerSize(CornerSize)} */
    public Builder setTopLeftCornerSize(float topLeftCornerSize) {
      this.topLeftCornerSize = new AbsoluteCornerSize(topLeftCornerSize);
      return this;
    }

    /**
     * Sets the CornerSize for the top left corner of the ShapeAppearanceModel. See
     * {@link #setTopLeftCorner(int, CornerSize)} method if you want to set the corner family with a value.
     */
    public Builder setTopLeftCornerSize(CornerSize topLeftCornerSize) {
      this.topLeftCornerSize = topLeftCornerSize;
      return this;
    }

    /**
     * Sets the corner family and the size of the top right corner. See the {@link #setTopRightCornerSize}
     * method if you want to set the corner size only.
     */
    public Builder setTopRightCorner(int cornerFamily, CornerSize cornerSize) {
      return setTopRightCorner(CornerTreatments.createCornerTreatment(cornerFamily)).setTopRightCornerSize(cornerSize);
    }

    /**
     * Sets the CornerTreatment for the top right corner. See the {@link #setTopRightCorner(int,
     * CornerSize)} method if you want to set the corner family with a value.
     */
    public Builder setTopRightCorner(CornerTreatment topRightCornerTreatment) {
      // A rounded or cut treatment replaces the top right size with an absolute one. Calling this
      // after setting a relative size discards that size.
      topRightCorner = topRightCornerTreatment;
      float cornerSize = cornerSizeOf(topRightCornerTreatment);
      if (cornerSize != -1) {
        setTopRightCornerSize(cornerSize);
      }
      return this;
    }

    /** See {@link #setTopRightCornerSize(CornerSize)} */
    public Builder setTopRightCornerSize(float topRightCornerSize) {
      this.topRightCornerSize = new AbsoluteCornerSize(topRightCornerSize);
      return this;
    }

    /**
     * Sets the CornerSize of the top right corner of the ShapeAppearanceModel. See the {@link
     * #setTopRightCorner(int, CornerSize)} method if you want to set the corner family with a value.
     */
    public Builder setTopRightCornerSize(CornerSize topRightCornerSize) {
      this.topRightCornerSize = topRightCornerSize;
      return this;
    }

    /** Builds a new ShapeAppearanceModel instance with the properties defined in this builder. */
    public ShapeAppearanceModel build() {
      // Each call returns a new model, so the builder can keep being changed and reused.
      return new ShapeAppearanceModel(this);
    }
  }
}
