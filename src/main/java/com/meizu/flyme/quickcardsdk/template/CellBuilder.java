package com.meizu.flyme.quickcardsdk.template;

/**
 * 卡片实体中的一个单元格的数据，由对应的 SaasCreator 生成视图
 */
public abstract class CellBuilder {
}
