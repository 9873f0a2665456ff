package androidx.databinding;

/**
 * The app's mapper registry, which DataBindingUtil binds through: the app's mapper, which brings the
 * bus module's and the libraries' mappers as its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.valroto.gjchuxing.DataBinderMapperImpl());
  }
}
