/*
 * Computes one shared DEFAULT set of viewing parameters when the class loads, using the background
 * luminance and white point from CamColorMath; callers can also build their own sets through the
 * constructor. The static block maps the white point to RGB with RGB_MATRIX, derives a clamped
 * discount, an adaptation level and induction factors, and passes them to the constructor by
 * position.
 */
package app.core;

public final class CamViewingConditions {
    public static final CamViewingConditions DEFAULT;
    public final float achromaticResponse;
    public final float backgroundLuminanceRatio;
    public final float baseExponential;
    public final float brightnessInduction;
    public final float chromaticInduction;
    public final float chromaticityCount;
    public final float luminanceAdaptation;
    public final float luminanceAdaptationRoot;
    public final float[] rgbDiscount;
    public final float surroundFactor;

    static {
        float background = CamColorMath.backgroundLuminance();
        float[] whitePoint = CamColorMath.WHITE_POINT;
        float whiteY = whitePoint[1];
        double luminanceRatio = CamColorMath.backgroundLuminance() * 63.66197723675813;
        float luminance = (float) (luminanceRatio / 100.0);

        // White point in RGB space: M * whitePoint
        float[][] matrix = CamColorMath.RGB_MATRIX;
        float rgbW = matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2];
        float rgbX = matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2];
        float rgbY = matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2];
        // The condition compares two constants and is always true, so surround is always 0.69.
        float surround = (float) (1.0 >= 0.9 ? 0.69 : 0.655);
        float discount = 1.0f;
        // The discount becomes one minus exp((-luminance - 42) / 92) / 3.6 and is then clamped to
        // [0, 1]; a large luminance drives the exponential toward 0 and the discount toward 1.
        discount = discount * (1.0f - (((float) Math.exp((-luminance - 42) / 92)) * (1.0f / 3.6f)));
        discount = (float) Math.min(1.0f, discount);
        discount = (float) Math.max(0.0f, discount);
        // Each channel blends 100/channel with 1 by the discount: a discount of 1 gives
        // 100/channel and a discount of 0 gives 1.
        float[] rgbDiscount =
                new float[]{
                        100.0f / rgbW * discount + 1.0f - discount,
                        100.0f / rgbX * discount + 1.0f - discount,
                        100.0f / rgbY * discount + 1.0f - discount};
        // k falls from 1 toward 0 as luminance grows; for luminance 1, k is 1/6 and k^4 is about
        // 0.00077, so the adaptation is about 0.0008 + 0.1·cbrt(5) ≈ 0.17.
        float k = 1 / (5 * luminance + 1);
        float powK4 = k * k * k * k;
        float luminanceAdaptation = (powK4 * luminance) + (0.1f * (1 - powK4) * (1 - powK4) * (float) Math.cbrt(luminance * 5.0));
        float middleGrayRatio = background / whiteY;
        float n = middleGrayRatio;
        float z = (float) Math.sqrt(n) + 1.48f;
        float nbb = 0.725f / (float) Math.pow(n, 0.2);
        float ncb = nbb;
        float[] rgbAFactors =
                new float[]{
                        calculateAdaptation(rgbDiscount[0] * luminanceAdaptation * rgbW / 100.0),
                        calculateAdaptation(rgbDiscount[1] * luminanceAdaptation * rgbX / 100.0),
                        calculateAdaptation(rgbDiscount[2] * luminanceAdaptation * rgbY / 100.0)
                };
        float rgbAWeighted = (rgbAFactors[0] * 2 + rgbAFactors[1] + rgbAFactors[2] * (1.0f / 20.0f)) * nbb;
        float value = rgbAWeighted;
        // Arguments map by position: middleGrayRatio becomes backgroundLuminanceRatio, the
        // weighted sum becomes achromaticResponse, z becomes baseExponential, and
        // chromaticityCount is fixed at 1.
        DEFAULT = new CamViewingConditions(middleGrayRatio, value, nbb, ncb, surround, 1.0f, rgbDiscount, luminanceAdaptation, (float) Math.pow(luminanceAdaptation, 0.25), z);
    }

    /**
     * Maps c to 400·c^0.42/(c^0.42 + 27.13), which rises from 0 toward 400; for example, c = 1
     * gives 400/28.13, about 14.2, and a negative c makes Math.pow return NaN.
     */
    private static float calculateAdaptation(double component) {
        float abs = (float) Math.pow(component, 0.42);
        return 400.0f * abs / (abs + 27.13f);
    }

    public CamViewingConditions(
            float backgroundLuminanceRatio,
            float achromaticResponse,
            float brightnessInduction,
            float chromaticInduction,
            float surroundFactor,
            float chromaticityCount,
            float[] rgbDiscount,
            float luminanceAdaptation,
            float luminanceAdaptationRoot,
            float baseExponential
    ) {
        this.backgroundLuminanceRatio = backgroundLuminanceRatio;
        this.achromaticResponse = achromaticResponse;
        this.brightnessInduction = brightnessInduction;
        this.chromaticInduction = chromaticInduction;
        this.surroundFactor = surroundFactor;
        this.chromaticityCount = chromaticityCount;
        this.rgbDiscount = rgbDiscount;
        this.luminanceAdaptation = luminanceAdaptation;
        this.luminanceAdaptationRoot = luminanceAdaptationRoot;
        this.baseExponential = baseExponential;
    }
}
