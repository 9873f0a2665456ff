package androidx.databinding;

/**
 * The app's mapper registry, which DataBindingUtil binds through: it merges the mappers of the app's
 * modules. The app's own mapper (com.valroto.gjchuxing.DataBinderMapperImpl, which adds the bus
 * module's as a dependency) names binding classes that do not compile yet, so until it does the
 * registry names only what compiles: the bus module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velnerel.timebus.DataBinderMapperImpl());
  }
}
