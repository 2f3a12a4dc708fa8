/*
 * Draws 24 dots that glide from random points on an outer ring (96dp) toward an inner ring (25dp)
 * around the view's center while charging is on. Turning charging on first builds the particle
 * list, then six infinitely repeating ValueAnimators. Each animator moves four particles through a
 * sub-list view of that list, so onDraw reads the same Particle objects the listeners write. A
 * separate pulse animator only calls invalidate on each tick, which is what makes the moving dots
 * redraw. cancelAnimations stops everything and clears charging, so onDraw then draws nothing.
 */
package com.vallaren.cloud.main.niustatus.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import com.vallaren.utils.DensityUtil
import log.Logger2
import java.util.Random
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * 车辆充电粒子动画
 *
 */
class CarChargingParticleAnimView : View {

    /**
     * 充电状态
     */
    private var charging : Boolean = false

    constructor(context: Context) : super(context) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.parseColor("#CC41ECAB")
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.color = Color.parseColor("#CC41ECAB")
    }

    /**
     * 子View缓存池
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 粒子动画列表
     */
    private var animators : ArrayList<ValueAnimator>? = null
    /**
     * 定时重绘动画
     */
    private var pulseAnimator : ValueAnimator? = null;

    /**
     * 粒子列表
     */
    private val particles: MutableList<Particle> = ArrayList<Particle>(PARTICLE_COUNT)

    /**
     * 画笔
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)

    /**
     * 创建粒子运动动画
     */
    private fun createAnimators() {
        val random = Random()
        val list = ArrayList<ValueAnimator>();
        val interpolator = AccelerateInterpolator()
        // Six animators of four particles each cover PARTICLE_COUNT (24); for example, index 5
        // takes particles 20 until 24.
        for (index in 0..5){
            //粒子动画，每个动画负责4个粒子
            val valueAnimator = ValueAnimator.ofInt(1, 100)
            val formIndex: Int = 4 * index
            val toIndex: Int = (4 * (index + 1)).coerceAtMost(particles.size)
            val subList = particles.subList(formIndex, toIndex)
            val updateListener = ParticleAnimatorListener(subList)
            valueAnimator.addUpdateListener(updateListener)
            valueAnimator.addListener(updateListener)
            // Each group gets its own cycle length of 1500 to 3999 ms, so the groups drift out of
            // step.
            valueAnimator.duration = random.nextInt(2500)+1500L
            if (index%2==0){
                // Only groups 0, 2 and 4 get a start delay of 0 to 3999 ms, which staggers their
                // first appearance.
                valueAnimator.startDelay = random.nextInt(4000).toLong()
            }
            valueAnimator.repeatMode = ValueAnimator.RESTART;
            valueAnimator.repeatCount = ValueAnimator.INFINITE;
            valueAnimator.interpolator = interpolator
            list.add(valueAnimator)
        }
        animators = list
        //重绘动画
        val pulseAnimator = ValueAnimator.ofInt(0, 10)
        // The values 0..10 are never read; each frame this animator runs, the view is redrawn, and
        // the particle animators never invalidate by themselves.
        pulseAnimator.addUpdateListener { invalidate() }
        pulseAnimator.duration = 500
        pulseAnimator.repeatCount = ValueAnimator.INFINITE
        this.pulseAnimator = pulseAnimator
    }

    /**
     * 初始化粒子对象
     * 起始角度落在126..234度之间时，随机偏移
     */
    private fun initParticles() {
        // Positions are kept across charging toggles; only reset clears them so they are generated
        // again.
        if (particles.isNotEmpty()) return
        // Needs layoutParams to be set before charging is switched on, because the center is taken
        // from them.
        val x0: Float = layoutParams.width.div(2f)
        val y0: Float = layoutParams.height.div(2f)
        val r1 = DensityUtil.dp2pxFloat(context, 96f)
        val r2 =  DensityUtil.dp2pxFloat(context, 25f)

        val radiusMin = DensityUtil.dp2pxFloat(context, 1.5f)
        val radiusScale = 2.2f
        val radiusMax = radiusScale * radiusMin

        val random = Random()
        val particleList = ArrayList<Particle>(PARTICLE_COUNT);
        for (index in 0 until PARTICLE_COUNT) {
            //初始化粒子
            val beginAngle: Int = random.nextInt(360).let {
                if (it in 126..234) {
                    it + (random.nextInt(125) * if (random.nextBoolean()) 1 else -1)
                } else {
                    it
                }
            }
            val x1: Float = x0 + sin(PI / 180 * beginAngle).toFloat() * r1
            val y1: Float = y0 - cos(PI / 180 * beginAngle).toFloat() * r1
            val endAngle: Int = random.nextInt(360)
            val x2: Float = x0 + sin(PI / 180 * endAngle).toFloat() * r2
            // The end point is pushed down by 0 to 19 px, so the dots do not all meet on an exact
            // circle.
            val y2: Float = y0 - cos(PI / 180 * endAngle).toFloat() * r2 + random.nextInt(20)
            // The radius is uniform in [1.5dp, 3.3dp), because the maximum is 2.2 times the
            // minimum.
            val radius : Float = random.nextFloat() * (radiusMax - radiusMin) + radiusMin
            particleList.add(Particle(x1, y1, x2, y2, radius))
        }
        particles.addAll(particleList);
        particleList.clear()
    }

    /**
     * 切换充电状态，充电时开始动画
     */
    private fun applyChargingState(charging: Boolean, force: Boolean = false) {
        if (!force && this.charging == charging) {
            return
        }
        // cancelAnimations resets charging to false, so the new state must be assigned after this
        // call.
        cancelAnimations()
        this.charging = charging
        Logger2.d(TAG, "----innerChangeState----charging=$charging")
        if (charging){
            initParticles()
            // Must run after initParticles, because the sub-lists are cut from the filled list; on
            // an empty list, subList would fail for every group after the first.
            createAnimators()
            pulseAnimator?.start()
            for (animator in animators!!){
                animator.start()
            }
        }
    }

    /**
     * 清理动画
     */
    fun cancelAnimations() {
        this.charging = false
        this.pulseAnimator?.apply {
            if (isStarted) {
                cancel()
            }
        }
        this.animators?.apply {
            if (size > 0) {
                for (animator in this) {
                    animator.run {
                        cancel()
                        //清理监听
                        removeAllUpdateListeners()
                        removeAllListeners()
                    }
                }
            }
        }
        this.animators?.clear()
        clearAnimation()
    }

    /**
     * 重置
     */
    fun reset() {
        cancelAnimations()
        this.charging = false
        // Clearing the particles makes the next charge pick new random positions, for example
        // after the view's size has changed.
        this.particles.clear()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the infinitely repeating animators once the view leaves the window.
        cancelAnimations()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas==null || !this.charging) return
        for (particle in particles) {
            canvas.drawCircle(particle.x, particle.y, particle.radius, paint)
        }
    }

    /**
     * 清除View缓存
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * 查找子View并缓存
     */
    fun findViewCached(resId: Int): View? {
        // Only found views are stored, so an id that is not found is searched again on every call.
        // Stored entries stay until clearViewCache is called.
        return viewCache[resId] ?: findViewById<View>(resId)?.also {
            viewCache[resId] = it
        }
    }

    val isCharging: Boolean get() = charging

    /**
     * 切换充电状态
     */
    fun setChargingState(charging: Boolean) {
        applyChargingState(charging)
    }

    /**
     * 粒子
     *
     * @property startX 初始X坐标
     * @property startY 初始Y坐标
     * @property endX 结束X坐标
     * @property endY 结束Y坐标
     * @property x 当前X坐标
     * @property y 当前Y坐标
     * @property radius 粒子半径
     */
    private class Particle(
        val startX: Float,
        val startY: Float,
        val endX: Float,
        val endY: Float,
        val radius: Float
    ) {
        /**
         * The current position starts at the start point; the listener moves it every frame.
         */
        var x: Float = startX
        var y: Float = startY
    }

    /**
     * 粒子动画，监听器
     * @param subParticles MutableList<Particle>  单个动画中对应的子粒子
     */
    private class ParticleAnimatorListener(
        val subParticles: MutableList<Particle>
    ) : ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        private var lastProgress = -1
        override fun onAnimationStart(animation: Animator) {
            subParticles.forEach {
                it.x = it.startX
                it.y = it.startY
            }
        }

        /**
         * Each restart jumps the group back to its outer points.
         */
        override fun onAnimationRepeat(animation: Animator) {
            subParticles.forEach {
                it.x = it.startX
                it.y = it.startY
            }
        }

        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            subParticles.forEach {
                it.x = it.endX
                it.y = it.endY
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animatedValue: Int = animation.animatedValue as Int
            // Several frames can round to the same integer progress; skipping them avoids
            // recomputing identical positions.
            if (lastProgress==animatedValue) return

            lastProgress = animatedValue
            //更新子粒子的位置
            subParticles.forEach {
                // This is linear interpolation; for example, startX 100, endX 40 and progress 25
                // give 100 + (-60)*25/100 = 85. Progress starts at 1, so the first frame is
                // already 1% along, and the AccelerateInterpolator makes the dots speed up toward
                // the center.
                it.x = it.startX+(it.endX-it.startX) * animatedValue/100.0f
                it.y = it.startY+(it.endY-it.startY) * animatedValue/100.0f
            }
        }
    }

    /**
     * PARTICLE_COUNT must equal the six groups of four that createAnimators builds.
     */
    companion object {
        /**
         * 粒子数量
         */
        private const val PARTICLE_COUNT: Int = 24

        private const val TAG = "CarChargingParticleAnimView"
    }
}
