package converter;

/**
 * 两种数据类型之间的双向转换
 */
public interface BidirectionalConverter<P, D> {
    /**
     * 将 D 类型的数据转为 P 类型
     */
    P wrap(D raw);

    /**
     * 将 P 类型的数据还原为 D 类型
     */
    D unwrap(P data);
}
