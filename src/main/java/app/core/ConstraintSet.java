/*
 * Holds one view's constraint data in four mutable groups: visibility, layout state, layout config
 * and transform. It also holds a top-level visibility int and a map of custom properties. The
 * constructor fills the groups with defaults. applyTo pushes the layout config onto a
 * ConstraintLayoutParams and ends by validating it. clone builds a fresh instance with the same
 * defaults and copies field values over it, so any field the copy steps skip keeps its constructor
 * default in the clone. The four group references are final, so callers edit their contents in
 * place rather than swapping groups.
 */
package app.core;

import java.util.Arrays;
import java.util.HashMap;

public final class ConstraintSet
{

    /**
     * All fifteen side-to-side targets and circleConstraint start at -1, as do the guideline
     * offsets, editor positions, orientation, helper and barrier settings. Optional floats such as
     * progress, stagger, path rotation and pivots start at NaN. Both biases start at 0.5, and
     * alpha and scales at 1.0. width, height, constraintTag, referenceIds and referenceIdString
     * are not set here and keep Java's defaults of 0 and null.
     */
    public ConstraintSet()
    {
        visibility = 0;
        visibilityState = new VisibilityState();
        visibilityState.visibility = 0;
        visibilityState.visibilityMode = 0;
        visibilityState.alpha = 1.0F;
        // A NaN default can only be detected with Float.isNaN, because NaN compares unequal to
        // everything, itself included.
        visibilityState.progress = Float.NaN;
        layoutState = new LayoutState();
        layoutState.animateRelativeTo = -1;
        layoutState.animateCircleAngleTo = 0;
        layoutState.pathMotionArc = -1;
        layoutState.motionStagger = Float.NaN;
        layoutState.pathRotate = Float.NaN;
        layoutState.quantizeMotionPhase = Float.NaN;
        layoutState.quantizeMotionSteps = -1;
        layoutState.quantizeInterpolatorString = null;
        layoutState.quantizeInterpolatorId = -1;
        layoutConfig = new LayoutConfig();
        layoutConfig.apply = false;
        layoutConfig.guideBegin = -1;
        layoutConfig.guideEnd = -1;
        // guidePercent uses -1F as well, matching guideBegin and guideEnd at -1. applyTo copies
        // all three guideline values as they are.
        layoutConfig.guidePercent = -1F;
        layoutConfig.guidelineUseRtl = true;
        layoutConfig.leftToLeft = -1;
        layoutConfig.leftToRight = -1;
        layoutConfig.rightToLeft = -1;
        layoutConfig.rightToRight = -1;
        layoutConfig.topToTop = -1;
        layoutConfig.topToBottom = -1;
        layoutConfig.bottomToTop = -1;
        layoutConfig.bottomToBottom = -1;
        layoutConfig.baselineToBaseline = -1;
        layoutConfig.baselineToTop = -1;
        layoutConfig.baselineToBottom = -1;
        layoutConfig.startToEnd = -1;
        layoutConfig.startToStart = -1;
        layoutConfig.endToStart = -1;
        layoutConfig.endToEnd = -1;
        layoutConfig.horizontalBias = 0.5F;
        layoutConfig.verticalBias = 0.5F;
        layoutConfig.dimensionRatio = null;
        layoutConfig.circleConstraint = -1;
        layoutConfig.circleRadius = 0;
        layoutConfig.circleAngle = 0.0F;
        layoutConfig.editorAbsoluteX = -1;
        layoutConfig.editorAbsoluteY = -1;
        layoutConfig.orientation = -1;
        layoutConfig.leftMargin = 0;
        layoutConfig.rightMargin = 0;
        layoutConfig.topMargin = 0;
        layoutConfig.bottomMargin = 0;
        layoutConfig.endMargin = 0;
        layoutConfig.startMargin = 0;
        layoutConfig.baselineMargin = 0;
        // Each gone margin starts at 0x80000000, which is Integer.MIN_VALUE, unlike the 0 given to
        // the ordinary margins above. clone copies all seven gone margins, while applyTo passes on
        // only the start, end, top and bottom ones.
        layoutConfig.goneLeftMargin = 0x80000000;
        layoutConfig.goneTopMargin = 0x80000000;
        layoutConfig.goneRightMargin = 0x80000000;
        layoutConfig.goneBottomMargin = 0x80000000;
        layoutConfig.goneEndMargin = 0x80000000;
        layoutConfig.goneStartMargin = 0x80000000;
        layoutConfig.goneBaselineMargin = 0x80000000;
        // Both chain weights start at -1F, and both chain styles start at 0.
        layoutConfig.verticalWeight = -1F;
        layoutConfig.horizontalWeight = -1F;
        layoutConfig.horizontalChainStyle = 0;
        layoutConfig.verticalChainStyle = 0;
        layoutConfig.widthDefault = 0;
        layoutConfig.heightDefault = 0;
        layoutConfig.widthMax = 0;
        layoutConfig.heightMax = 0;
        layoutConfig.widthMin = 0;
        layoutConfig.heightMin = 0;
        // The percent sizes default to 1.0F, while the default, max and min size values above all
        // start at 0.
        layoutConfig.widthPercent = 1.0F;
        layoutConfig.heightPercent = 1.0F;
        layoutConfig.barrierDirection = -1;
        layoutConfig.barrierMargin = 0;
        layoutConfig.helperType = -1;
        layoutConfig.constrainedWidth = false;
        layoutConfig.constrainedHeight = false;
        layoutConfig.barrierAllowsGoneWidgets = true;
        layoutConfig.wrapBehavior = 0;
        transformState = new TransformState();
        transformState.rotation = 0.0F;
        transformState.rotationX = 0.0F;
        transformState.rotationY = 0.0F;
        transformState.scaleX = 1.0F;
        transformState.scaleY = 1.0F;
        transformState.transformPivotX = Float.NaN;
        transformState.transformPivotY = Float.NaN;
        transformState.transformPivotTarget = -1;
        transformState.translationX = 0.0F;
        transformState.translationY = 0.0F;
        transformState.translationZ = 0.0F;
        transformState.applyElevation = false;
        transformState.elevation = 0.0F;
        // This is a raw HashMap with no type parameters. clone does not copy it, so every clone
        // starts with its own empty map.
        customProperties = new HashMap();
    }

    public final VisibilityState visibilityState;
    public final LayoutState layoutState;
    public final LayoutConfig layoutConfig;
    public final TransformState transformState;
    /**
     * This field is separate from visibilityState.visibility. Both start at 0 and clone copies
     * each one independently.
     */
    public int visibility;
    /**
     * Not final, unlike the four groups, so the whole map can be replaced. Nothing in this class
     * reads it.
     */
    public HashMap customProperties;

    /**
     * Copies constraint targets, margins, biases, circle data, chain settings, match-constraint
     * limits, guideline values and size from layoutConfig onto layoutParams, field by field. Some
     * fields are not transferred: baselineMargin, the left, right and baseline gone margins,
     * barrierDirection, barrierMargin, helperType, referenceIds and guidelineUseRtl. layoutParams
     * keeps whatever it held for those. Only layoutConfig is read; the visibility, layout state
     * and transform groups play no part.
     */
    public final void applyTo(ConstraintLayoutParams layoutParams)
    {
        layoutParams.leftToLeft = layoutConfig.leftToLeft;
        layoutParams.leftToRight = layoutConfig.leftToRight;
        layoutParams.rightToLeft = layoutConfig.rightToLeft;
        layoutParams.rightToRight = layoutConfig.rightToRight;
        layoutParams.topToTop = layoutConfig.topToTop;
        layoutParams.topToBottom = layoutConfig.topToBottom;
        layoutParams.bottomToTop = layoutConfig.bottomToTop;
        layoutParams.bottomToBottom = layoutConfig.bottomToBottom;
        layoutParams.baselineToBaseline = layoutConfig.baselineToBaseline;
        layoutParams.baselineToTop = layoutConfig.baselineToTop;
        layoutParams.baselineToBottom = layoutConfig.baselineToBottom;
        layoutParams.startToEnd = layoutConfig.startToEnd;
        layoutParams.startToStart = layoutConfig.startToStart;
        layoutParams.endToStart = layoutConfig.endToStart;
        layoutParams.endToEnd = layoutConfig.endToEnd;
        layoutParams.leftMargin = layoutConfig.leftMargin;
        layoutParams.rightMargin = layoutConfig.rightMargin;
        layoutParams.topMargin = layoutConfig.topMargin;
        layoutParams.bottomMargin = layoutConfig.bottomMargin;
        layoutParams.goneStartMargin = layoutConfig.goneStartMargin;
        layoutParams.goneEndMargin = layoutConfig.goneEndMargin;
        layoutParams.goneTopMargin = layoutConfig.goneTopMargin;
        layoutParams.goneBottomMargin = layoutConfig.goneBottomMargin;
        layoutParams.horizontalBias = layoutConfig.horizontalBias;
        layoutParams.verticalBias = layoutConfig.verticalBias;
        layoutParams.circleConstraint = layoutConfig.circleConstraint;
        layoutParams.circleRadius = layoutConfig.circleRadius;
        layoutParams.circleAngle = layoutConfig.circleAngle;
        layoutParams.dimensionRatio = layoutConfig.dimensionRatio;
        layoutParams.editorAbsoluteX = layoutConfig.editorAbsoluteX;
        layoutParams.editorAbsoluteY = layoutConfig.editorAbsoluteY;
        layoutParams.verticalWeight = layoutConfig.verticalWeight;
        layoutParams.horizontalWeight = layoutConfig.horizontalWeight;
        layoutParams.verticalChainStyle = layoutConfig.verticalChainStyle;
        layoutParams.horizontalChainStyle = layoutConfig.horizontalChainStyle;
        layoutParams.constrainedWidth = layoutConfig.constrainedWidth;
        layoutParams.constrainedHeight = layoutConfig.constrainedHeight;
        // The six size limits map onto the matchConstraint names: widthDefault goes to
        // matchConstraintDefaultWidth, widthMax to matchConstraintMaxWidth, and so on for height
        // and the percent pair.
        layoutParams.matchConstraintDefaultWidth = layoutConfig.widthDefault;
        layoutParams.matchConstraintDefaultHeight = layoutConfig.heightDefault;
        layoutParams.matchConstraintMaxWidth = layoutConfig.widthMax;
        layoutParams.matchConstraintMaxHeight = layoutConfig.heightMax;
        layoutParams.matchConstraintMinWidth = layoutConfig.widthMin;
        layoutParams.matchConstraintMinHeight = layoutConfig.heightMin;
        layoutParams.matchConstraintPercentWidth = layoutConfig.widthPercent;
        layoutParams.matchConstraintPercentHeight = layoutConfig.heightPercent;
        layoutParams.orientation = layoutConfig.orientation;
        layoutParams.guidePercent = layoutConfig.guidePercent;
        layoutParams.guideBegin = layoutConfig.guideBegin;
        layoutParams.guideEnd = layoutConfig.guideEnd;
        // The constructor never sets width or height, so a config nobody sized writes 0 into both.
        layoutParams.width = layoutConfig.width;
        layoutParams.height = layoutConfig.height;
        // A null tag is skipped rather than copied, so params that already carry a tag keep it.
        String tag = layoutConfig.constraintTag;
        if(tag != null)
            layoutParams.constraintTag = tag;
        layoutParams.wrapBehaviorInParent = layoutConfig.wrapBehavior;
        // Start and end margins go through the setters, after the plain left and right margins
        // have been assigned. These are the last margin writes before validate.
        layoutParams.setMarginStart(layoutConfig.startMargin);
        layoutParams.setMarginEnd(layoutConfig.endMargin);
        // validate runs only after every field above has been written, so it sees the complete new
        // set. If it were moved earlier, it would act on a mix of old and new values.
        layoutParams.validate();
    }

    /**
     * Starts from a new ConstraintSet, so every field carries the constructor defaults, and then
     * overwrites them from this instance. Only four layoutState fields are copied;
     * animateCircleAngleTo and the quantize settings keep their defaults in the copy.
     * customProperties is not copied, so the clone has a new empty map. Strings such as
     * dimensionRatio and constraintTag are shared by reference. super.clone is never called.
     */
    @Override
    public final Object clone()
    {
        ConstraintSet copy = new ConstraintSet();
        LayoutConfig targetLayout = copy.layoutConfig;
        LayoutConfig sourceLayout = layoutConfig;
        targetLayout.apply = sourceLayout.apply;
        targetLayout.width = sourceLayout.width;
        targetLayout.height = sourceLayout.height;
        targetLayout.guideBegin = sourceLayout.guideBegin;
        targetLayout.guideEnd = sourceLayout.guideEnd;
        targetLayout.guidePercent = sourceLayout.guidePercent;
        targetLayout.guidelineUseRtl = sourceLayout.guidelineUseRtl;
        targetLayout.leftToLeft = sourceLayout.leftToLeft;
        targetLayout.leftToRight = sourceLayout.leftToRight;
        targetLayout.rightToLeft = sourceLayout.rightToLeft;
        targetLayout.rightToRight = sourceLayout.rightToRight;
        targetLayout.topToTop = sourceLayout.topToTop;
        targetLayout.topToBottom = sourceLayout.topToBottom;
        targetLayout.bottomToTop = sourceLayout.bottomToTop;
        targetLayout.bottomToBottom = sourceLayout.bottomToBottom;
        targetLayout.baselineToBaseline = sourceLayout.baselineToBaseline;
        targetLayout.baselineToTop = sourceLayout.baselineToTop;
        targetLayout.baselineToBottom = sourceLayout.baselineToBottom;
        targetLayout.startToEnd = sourceLayout.startToEnd;
        targetLayout.startToStart = sourceLayout.startToStart;
        targetLayout.endToStart = sourceLayout.endToStart;
        targetLayout.endToEnd = sourceLayout.endToEnd;
        targetLayout.horizontalBias = sourceLayout.horizontalBias;
        targetLayout.verticalBias = sourceLayout.verticalBias;
        targetLayout.dimensionRatio = sourceLayout.dimensionRatio;
        targetLayout.circleConstraint = sourceLayout.circleConstraint;
        targetLayout.circleRadius = sourceLayout.circleRadius;
        targetLayout.circleAngle = sourceLayout.circleAngle;
        targetLayout.editorAbsoluteX = sourceLayout.editorAbsoluteX;
        targetLayout.editorAbsoluteY = sourceLayout.editorAbsoluteY;
        targetLayout.orientation = sourceLayout.orientation;
        targetLayout.leftMargin = sourceLayout.leftMargin;
        targetLayout.rightMargin = sourceLayout.rightMargin;
        targetLayout.topMargin = sourceLayout.topMargin;
        targetLayout.bottomMargin = sourceLayout.bottomMargin;
        targetLayout.endMargin = sourceLayout.endMargin;
        targetLayout.startMargin = sourceLayout.startMargin;
        targetLayout.baselineMargin = sourceLayout.baselineMargin;
        targetLayout.goneLeftMargin = sourceLayout.goneLeftMargin;
        targetLayout.goneTopMargin = sourceLayout.goneTopMargin;
        targetLayout.goneRightMargin = sourceLayout.goneRightMargin;
        targetLayout.goneBottomMargin = sourceLayout.goneBottomMargin;
        targetLayout.goneEndMargin = sourceLayout.goneEndMargin;
        targetLayout.goneStartMargin = sourceLayout.goneStartMargin;
        targetLayout.goneBaselineMargin = sourceLayout.goneBaselineMargin;
        targetLayout.verticalWeight = sourceLayout.verticalWeight;
        targetLayout.horizontalWeight = sourceLayout.horizontalWeight;
        targetLayout.horizontalChainStyle = sourceLayout.horizontalChainStyle;
        targetLayout.verticalChainStyle = sourceLayout.verticalChainStyle;
        targetLayout.widthDefault = sourceLayout.widthDefault;
        targetLayout.heightDefault = sourceLayout.heightDefault;
        targetLayout.widthMax = sourceLayout.widthMax;
        targetLayout.heightMax = sourceLayout.heightMax;
        targetLayout.widthMin = sourceLayout.widthMin;
        targetLayout.heightMin = sourceLayout.heightMin;
        targetLayout.widthPercent = sourceLayout.widthPercent;
        targetLayout.heightPercent = sourceLayout.heightPercent;
        targetLayout.barrierDirection = sourceLayout.barrierDirection;
        targetLayout.barrierMargin = sourceLayout.barrierMargin;
        targetLayout.helperType = sourceLayout.helperType;
        targetLayout.constraintTag = sourceLayout.constraintTag;
        // referenceIds gets its own new array only when referenceIdString is null. For example,
        // ids {3, 7} with no string give the clone a separate array {3, 7}, so later edits to
        // either array leave the other unchanged. The same ids with a string set leave the clone's
        // array null, while the string is copied below. A null source array stays null.
        int referenceIds[] = sourceLayout.referenceIds;
        if(referenceIds != null)
        {
            String referenceIdString = sourceLayout.referenceIdString;
            if(referenceIdString == null)
            {
                targetLayout.referenceIds = Arrays.copyOf(referenceIds, referenceIds.length);
            } else
            {
                targetLayout.referenceIds = null;
            }
        } else
        {
            targetLayout.referenceIds = null;
        }
        // Copied in every case, independent of which array branch ran above.
        targetLayout.referenceIdString = sourceLayout.referenceIdString;
        targetLayout.constrainedWidth = sourceLayout.constrainedWidth;
        targetLayout.constrainedHeight = sourceLayout.constrainedHeight;
        targetLayout.barrierAllowsGoneWidgets = sourceLayout.barrierAllowsGoneWidgets;
        targetLayout.wrapBehavior = sourceLayout.wrapBehavior;
        
        LayoutState targetLayoutState = copy.layoutState;
        LayoutState sourceLayoutState = layoutState;
        targetLayoutState.animateRelativeTo = sourceLayoutState.animateRelativeTo;
        targetLayoutState.pathMotionArc = sourceLayoutState.pathMotionArc;
        targetLayoutState.pathRotate = sourceLayoutState.pathRotate;
        targetLayoutState.motionStagger = sourceLayoutState.motionStagger;
        
        // All four visibility fields are copied, so a NaN progress carries over as NaN.
        VisibilityState sourceVisibility = visibilityState;
        VisibilityState targetVisibility = copy.visibilityState;
        targetVisibility.visibility = sourceVisibility.visibility;
        targetVisibility.alpha = sourceVisibility.alpha;
        targetVisibility.progress = sourceVisibility.progress;
        targetVisibility.visibilityMode = sourceVisibility.visibilityMode;
        
        
        // The transform group is copied in full: all thirteen fields, including the pivot target
        // and the elevation flag.
        TransformState targetTransform = copy.transformState;
        TransformState sourceTransform = transformState;
        targetTransform.rotation = sourceTransform.rotation;
        targetTransform.rotationX = sourceTransform.rotationX;
        targetTransform.rotationY = sourceTransform.rotationY;
        targetTransform.scaleX = sourceTransform.scaleX;
        targetTransform.scaleY = sourceTransform.scaleY;
        targetTransform.transformPivotX = sourceTransform.transformPivotX;
        targetTransform.transformPivotY = sourceTransform.transformPivotY;
        targetTransform.transformPivotTarget = sourceTransform.transformPivotTarget;
        targetTransform.translationX = sourceTransform.translationX;
        targetTransform.translationY = sourceTransform.translationY;
        targetTransform.translationZ = sourceTransform.translationZ;
        targetTransform.applyElevation = sourceTransform.applyElevation;
        targetTransform.elevation = sourceTransform.elevation;
       
        // The top-level visibility int is copied separately from visibilityState.visibility, which
        // was handled above.
        copy.visibility = visibility;
      
        return copy;
    }
}
