package app.core

import com.braredor.tv.data.model.CastMember

/** Turns a cast entry into the name shown in the details' cast line. */
class CastNameFormatter : (CastMember) -> CharSequence {
    override fun invoke(member: CastMember): CharSequence = member.name
}
