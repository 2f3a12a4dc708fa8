/*
 * Stand-in for the jama.Matrix that JKalman ships (not served: the served gov.nist.math:jama has package Jama).
 * A small dense matrix of doubles that really adds, subtracts, multiplies, transposes and inverts (Gauss-Jordan
 * with partial pivoting), as the Kalman filter needs.
 */
package jama;

public class Matrix {
    private final double[][] a;
    private final int rows;
    private final int cols;

    public Matrix(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.a = new double[rows][cols];
    }

    public Matrix(double[][] values) {
        this(values.length, values.length == 0 ? 0 : values[0].length);
        for (int i = 0; i < rows; i++) {
            if (values[i].length != cols) {
                throw new IllegalArgumentException("all rows must have the same length");
            }
            System.arraycopy(values[i], 0, a[i], 0, cols);
        }
    }

    public double get(int i, int j) {
        return a[i][j];
    }

    public void set(int i, int j, double value) {
        a[i][j] = value;
    }

    public Matrix copy() {
        return new Matrix(a);
    }

    /** The identity matrix of this matrix's size (ones on the diagonal). */
    public Matrix identity() {
        Matrix m = new Matrix(rows, cols);
        for (int i = 0; i < Math.min(rows, cols); i++) {
            m.a[i][i] = 1;
        }
        return m;
    }

    public Matrix transpose() {
        Matrix m = new Matrix(cols, rows);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                m.a[j][i] = a[i][j];
            }
        }
        return m;
    }

    public Matrix plus(Matrix b) {
        sameSize(b);
        Matrix m = new Matrix(rows, cols);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                m.a[i][j] = a[i][j] + b.a[i][j];
            }
        }
        return m;
    }

    public Matrix minus(Matrix b) {
        sameSize(b);
        Matrix m = new Matrix(rows, cols);
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                m.a[i][j] = a[i][j] - b.a[i][j];
            }
        }
        return m;
    }

    public Matrix times(Matrix b) {
        if (b.rows != cols) {
            throw new IllegalArgumentException("inner dimensions differ: " + cols + " and " + b.rows);
        }
        Matrix m = new Matrix(rows, b.cols);
        for (int i = 0; i < rows; i++) {
            for (int k = 0; k < cols; k++) {
                double aik = a[i][k];
                for (int j = 0; j < b.cols; j++) {
                    m.a[i][j] += aik * b.a[k][j];
                }
            }
        }
        return m;
    }

    public Matrix inverse() {
        if (rows != cols) {
            throw new IllegalArgumentException("only a square matrix has an inverse");
        }
        int n = rows;
        double[][] w = new double[n][2 * n];
        for (int i = 0; i < n; i++) {
            System.arraycopy(a[i], 0, w[i], 0, n);
            w[i][n + i] = 1;
        }
        for (int c = 0; c < n; c++) {
            int pivot = c;
            for (int r = c + 1; r < n; r++) {
                if (Math.abs(w[r][c]) > Math.abs(w[pivot][c])) {
                    pivot = r;
                }
            }
            if (Math.abs(w[pivot][c]) < 1e-300) {
                throw new ArithmeticException("matrix is singular");
            }
            double[] t = w[c];
            w[c] = w[pivot];
            w[pivot] = t;
            double p = w[c][c];
            for (int j = 0; j < 2 * n; j++) {
                w[c][j] /= p;
            }
            for (int r = 0; r < n; r++) {
                if (r != c && w[r][c] != 0) {
                    double f = w[r][c];
                    for (int j = 0; j < 2 * n; j++) {
                        w[r][j] -= f * w[c][j];
                    }
                }
            }
        }
        Matrix m = new Matrix(n, n);
        for (int i = 0; i < n; i++) {
            System.arraycopy(w[i], n, m.a[i], 0, n);
        }
        return m;
    }

    private void sameSize(Matrix b) {
        if (b.rows != rows || b.cols != cols) {
            throw new IllegalArgumentException("matrix sizes differ");
        }
    }
}
