/*
 * Stand-in for JKalman (a SourceForge jar, not served): a linear Kalman filter written from its caller.
 * State x (n values), measurement z (m values). It starts with x = 0, transition A = I, measurement matrix
 * H = I (m x n, so the first m state values are the ones measured), process noise Q = I, measurement noise R = I
 * and error covariance P = 0; the caller sets A and P.
 * predict():   x' = A x,  P' = A P A^T + Q
 * correct(z):  K = P' H^T (H P' H^T + R)^-1,  x = x' + K (z - H x'),  P = (I - K H) P'
 */
package jkalman;

import jama.Matrix;

public class JKalman {
    private Matrix transitionMatrix;
    private final Matrix measurementMatrix;
    private final Matrix processNoiseCov;
    private final Matrix measurementNoiseCov;
    private Matrix statePre;
    private Matrix statePost;
    private Matrix errorCovPre;
    private Matrix errorCovPost;

    public JKalman(int dynamParams, int measureParams) throws Exception {
        if (dynamParams <= 0 || measureParams <= 0) {
            throw new IllegalArgumentException("the numbers of state and measured values must be positive");
        }
        transitionMatrix = new Matrix(dynamParams, dynamParams).identity();
        measurementMatrix = new Matrix(measureParams, dynamParams).identity();
        processNoiseCov = new Matrix(dynamParams, dynamParams).identity();
        measurementNoiseCov = new Matrix(measureParams, measureParams).identity();
        statePre = new Matrix(dynamParams, 1);
        statePost = new Matrix(dynamParams, 1);
        errorCovPre = new Matrix(dynamParams, dynamParams);
        errorCovPost = new Matrix(dynamParams, dynamParams);
    }

    public void setTransitionMatrix(Matrix a) {
        transitionMatrix = a.copy();
    }

    public Matrix getErrorCovPost() {
        return errorCovPost.copy();
    }

    public void setErrorCovPost(Matrix p) {
        errorCovPost = p.copy();
    }

    /** Predicts the next state from the last corrected one; returns the predicted state. */
    public Matrix predict() {
        statePre = transitionMatrix.times(statePost);
        errorCovPre = transitionMatrix.times(errorCovPost).times(transitionMatrix.transpose()).plus(processNoiseCov);
        return statePre.copy();
    }

    /** Corrects the predicted state with a measurement; returns the corrected state. */
    public Matrix correct(Matrix measurement) {
        Matrix h = measurementMatrix;
        Matrix innovationCov = h.times(errorCovPre).times(h.transpose()).plus(measurementNoiseCov);
        Matrix gain = errorCovPre.times(h.transpose()).times(innovationCov.inverse());
        statePost = statePre.plus(gain.times(measurement.minus(h.times(statePre))));
        errorCovPost = errorCovPre.minus(gain.times(h).times(errorCovPre));
        return statePost.copy();
    }
}
