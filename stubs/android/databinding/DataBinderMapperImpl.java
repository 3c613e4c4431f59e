// Stand-in for android.databinding.DataBinderMapperImpl, the class the data binding compiler
// generates in the app module (not generated here, since the build keeps data binding off): the
// merged mapper DataBindingUtil looks up, collecting the app's com.melnenia.postrading mapper.
package android.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melnenia.postrading.DataBinderMapperImpl());
  }
}
