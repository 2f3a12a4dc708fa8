package com.vallaren.cloud.modules.riding.util;

import android.graphics.PointF;

import jama.Matrix;

import jkalman.JKalman;

import log.Logger2;

/**
 * Smooths a stream of 2D points with a constant-velocity Kalman model: state is (x, y, vx, vy),
 * only x and y are measured.
 */
public class PointKalmanFilter {
    private JKalman kalman;
    private Matrix predicted;
    private Matrix corrected;
    private Matrix measurement;


    public PointKalmanFilter() {
        init();
    }

    /**
     * If creating the filter throws, the exception is only logged and the later call on kalman
     * fails with a NullPointerException.
     */
    private void init() {
        try {
            // 4 状态数    2 可观察的状态数
            kalman = new JKalman(4, 2);
        } catch (Exception e) {
            Logger2.logException(e);
        }
        predicted = new Matrix(4, 1);
        corrected = new Matrix(4, 1);
        measurement = new Matrix(2, 1);
        measurement.set(0, 0, 0d);
        measurement.set(1, 0, 0d);
        // Transition matrix: x += vx and y += vy each step, while velocities carry over unchanged.
        double[][] m = {{1, 0, 1, 0}, {0, 1, 0, 1}, {0, 0, 1, 0}, {0, 0, 0, 1}};
        kalman.setTransitionMatrix(new Matrix(m));
        // The error covariance is set to the identity; this is called once, after the
        // transition matrix above has been set.
        kalman.setErrorCovPost(kalman.getErrorCovPost().identity());
    }

    /**
     * 平滑点 返回点
     * @param oldX      原始横坐标
     * @param oldY      原始纵坐标
     * @param newPoint  平滑后的点
     */
    public void smoothPoint(float oldX, float oldY, PointF newPoint) {
        // Prediction must run before the correction so the filter state advances one step per
        // point.
        predicted = kalman.predict();
        measurement.set(0, 0, oldX);
        measurement.set(1, 0, oldY);
        corrected = kalman.correct(measurement);
        // The output is the corrected state after this measurement was applied.
        newPoint.x = (float)corrected.get(0, 0);
        newPoint.y = (float)corrected.get(1, 0);
    }
}
